/*
 * Abstract binding for the login layout, holding its input fields, button, header views and
 * offline indicator, plus the presenter and view model the layout reads. A subclass passes the
 * views in and implements both setters; the getters return what those setters stored. The static
 * methods inflate or bind R.layout.activity_login through ViewDataBinding.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.login.LoginPresenter;

/**
 * Base binding for the login screen (R.layout.activity_login, default and landscape variants).
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatTextView loginOfflineIndicator;

  @NonNull
  public final TextInputEditText loginPasswordField;

  @NonNull
  public final TextInputLayout loginPasswordLayout;

  @NonNull
  public final TextView loginSubtitle;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View loginTopBg;

  @NonNull
  public final AppCompatImageView loginTopIv;

  @NonNull
  public final TextInputEditText loginUsernameField;

  @NonNull
  public final TextInputLayout loginUsernameLayout;

  @Bindable
  protected LoginPresenter mPresenter;

  @Bindable
  protected LoginPresenter.ViewModel mViewModel;

  /**
   * Nine views follow the local field count in a fixed order. Swapping two arguments of the same
   * type, such as the two TextInputEditText fields, would compile but bind the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton loginButton, AppCompatTextView loginOfflineIndicator,
      TextInputEditText loginPasswordField, TextInputLayout loginPasswordLayout,
      TextView loginSubtitle, View loginTopBg, AppCompatImageView loginTopIv,
      TextInputEditText loginUsernameField, TextInputLayout loginUsernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.loginOfflineIndicator = loginOfflineIndicator;
    this.loginPasswordField = loginPasswordField;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginSubtitle = loginSubtitle;
    this.loginTopBg = loginTopBg;
    this.loginTopIv = loginTopIv;
    this.loginUsernameField = loginUsernameField;
    this.loginUsernameLayout = loginUsernameLayout;
  }

  /**
   * The subclass implements this; getPresenter returns the last stored value, or null before any
   * set.
   */
  public abstract void setPresenter(@Nullable LoginPresenter presenter);

  @Nullable
  public LoginPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * The subclass implements this; getViewModel returns the last stored value, or null before any
   * set.
   */
  public abstract void setViewModel(@Nullable LoginPresenter.ViewModel viewModel);

  @Nullable
  public LoginPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller adds getRoot() to a tree.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * For a view that already holds the activity_login layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
