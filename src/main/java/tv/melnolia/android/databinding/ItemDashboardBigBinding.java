/*
 * Base binding for the item_dashboard_big layout. It holds the poster, title, shadow and rating
 * views passed in by a subclass, plus two bindable variables: a tip item and a dashboard
 * presenter. The static inflate and bind methods create or look up the binding against
 * R.layout.item_dashboard_big, and the overloads without a component use DataBindingUtil's default
 * component. Setting a variable is left to a subclass through the abstract setters.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.presentation.model.TipViewModel;
import tv.melnolia.android.ui.dashboard.DashboardPresenter;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemDashboardBigBinding extends ViewDataBinding {
  @NonNull
  public final View detailPosterLargeShadow;

  @NonNull
  public final AppCompatImageView itemDashboardBigPoster;

  @NonNull
  public final LetterCapTextView itemDashboardBigTitle;

  @NonNull
  public final View itemDashboardRating;

  @NonNull
  public final AppCompatTextView tvItemDashboardRating;

  @Bindable
  protected TipViewModel.Real mItem;

  @Bindable
  protected DashboardPresenter mPresenter;

  /**
   * The local field count goes unchanged to ViewDataBinding; the five views come from the subclass
   * after mapping and are kept as final fields.
   */
  protected ItemDashboardBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View detailPosterLargeShadow, AppCompatImageView itemDashboardBigPoster,
      LetterCapTextView itemDashboardBigTitle, View itemDashboardRating,
      AppCompatTextView tvItemDashboardRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailPosterLargeShadow = detailPosterLargeShadow;
    this.itemDashboardBigPoster = itemDashboardBigPoster;
    this.itemDashboardBigTitle = itemDashboardBigTitle;
    this.itemDashboardRating = itemDashboardRating;
    this.tvItemDashboardRating = tvItemDashboardRating;
  }

  /**
   * Abstract so a subclass can store the value and schedule a rebind; getItem only returns the
   * stored field, which is null until set.
   */
  public abstract void setItem(@Nullable TipViewModel.Real Item);

  @Nullable
  public TipViewModel.Real getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable DashboardPresenter Presenter);

  @Nullable
  public DashboardPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemDashboardBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDashboardBigBinding>inflateInternal(inflater, R.layout.item_dashboard_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDashboardBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemDashboardBigBinding>inflateInternal(inflater, R.layout.item_dashboard_big, null, false, component);
  }

  @NonNull
  public static ItemDashboardBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardBigBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that is already inflated; the cast expects that
    // view to come from item_dashboard_big.
    return (ItemDashboardBigBinding)bind(component, view, R.layout.item_dashboard_big);
  }
}
