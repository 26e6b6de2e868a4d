/*
 * Abstract detail binding that exposes five container views by id and two bindable variables, a
 * DetailPresenter and its ViewModel. The setters are abstract: the subclass stores the value in
 * mPresenter or mViewModel, marks the bindings that depend on it dirty and requests a rebind, and
 * the getters here just read those fields. The static inflate and bind methods work as for the
 * other layouts, with the component-free overloads passing DataBindingUtil's default component to
 * the deprecated ones.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.detail.DetailPresenter;

/**
 * Base binding for the phone programme detail: the top part, the action and navigation rows,
 * the bottom arrow and the about section, all inside one nested scroll view.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView detailNestedScrollView;

  @NonNull
  public final LinearLayout detailTop1;

  @NonNull
  public final LinearLayout llDetailBottomAbout;

  @NonNull
  public final LinearLayout llEpisodesSimilar;

  @NonNull
  public final View vDetailBottomDivider;

  /**
   * The subclass reads this when a click arrives to dispatch button clicks, and passes it to the
   * tag group so tag clicks reach it.
   */
  @Bindable
  protected DetailPresenter mPresenter;

  /**
   * The subclass observes this in slot 0, so its property changes trigger rebinds.
   */
  @Bindable
  protected DetailPresenter.ViewModel mViewModel;

  /**
   * The five views are stored as given; the subclass passes 4 as _localFieldCount for its four
   * observed slots.
   */
  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView detailNestedScrollView, LinearLayout detailTop1,
      LinearLayout llDetailBottomAbout, LinearLayout llEpisodesSimilar, View vDetailBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailNestedScrollView = detailNestedScrollView;
    this.detailTop1 = detailTop1;
    this.llDetailBottomAbout = llDetailBottomAbout;
    this.llEpisodesSimilar = llEpisodesSimilar;
    this.vDetailBottomDivider = vDetailBottomDivider;
  }

  public abstract void setPresenter(@Nullable DetailPresenter presenter);

  /**
   * null until setPresenter is called.
   */
  @Nullable
  public DetailPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable DetailPresenter.ViewModel viewModel);

  @Nullable
  public DetailPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot false: root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_detail instead of inflating.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
