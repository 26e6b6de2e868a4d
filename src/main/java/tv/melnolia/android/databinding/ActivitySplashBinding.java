/*
 * Abstract binding for the splash layout. It keeps the staged progress bar, the offline indicator,
 * and the presenter and SplashScreenViewModel that the layout's expressions read. A subclass hands
 * in the two views and implements both setters; the getters return what was stored, or null before
 * any set. The static inflate and bind methods resolve R.layout.activity_splash through
 * ViewDataBinding.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.splash.SplashScreenPresenter;

/**
 * Base binding for the splash screen: the staged progress bar and the offline indicator.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBarStaged;

  @NonNull
  public final AppCompatTextView splashOfflineIndicator;

  @Bindable
  protected SplashScreenPresenter mPresenter;

  @Bindable
  protected SplashScreenPresenter.SplashScreenViewModel mViewModel;

  /**
   * The two views follow the count of watched observables, in this order.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarStaged, AppCompatTextView splashOfflineIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarStaged = progressBarStaged;
    this.splashOfflineIndicator = splashOfflineIndicator;
  }

  public abstract void setPresenter(@Nullable SplashScreenPresenter presenter);

  @Nullable
  public SplashScreenPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * The view model type is SplashScreenViewModel, unlike the plain ViewModel nested in the home
   * and login presenters.
   */
  public abstract void setViewModel(@Nullable SplashScreenPresenter.SplashScreenViewModel viewModel);

  @Nullable
  public SplashScreenPresenter.SplashScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The three-argument and one-argument forms fill in DataBindingUtil's default component and
    // call the deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_splash.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
