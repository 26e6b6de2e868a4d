/*
 * Declares the view-binding type for the item_grid_deprecated layout: it exposes thirteen final
 * view references and three bindable variables, a GridRVItem, a GridItemChannel and a
 * GridPresenterInterface. Each variable has an abstract setter for a concrete subclass to
 * implement and a getter that returns the protected field directly. Instances come from the
 * inflate overloads, which inflate the layout through ViewDataBinding.inflateInternal, or from the
 * bind overloads, which wrap an already inflated view. The two-argument and four-argument forms
 * take an explicit component, while the shorter forms supply DataBindingUtil's default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.base.GridItemChannel;
import tv.melnolia.android.ui.base.GridPresenterInterface;
import tv.melnolia.android.util.GridRVItem;

public abstract class ItemGridDeprecatedBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardItemBottom;

  @NonNull
  public final AppCompatImageView ivGridCurrentlyPlaying;

  @NonNull
  public final AppCompatImageView ivGridLogo;

  @NonNull
  public final AppCompatImageView ivItemBottom;

  @NonNull
  public final LinearLayout llGridPosterBottom;

  @NonNull
  public final ProgressBar progressItemBottom;

  @NonNull
  public final AppCompatTextView tvGridLive;

  @NonNull
  public final AppCompatTextView tvRatingItem;

  @NonNull
  public final TextView tvSubtitleItemBottom;

  @NonNull
  public final TextView tvTitleItemBottom;

  @NonNull
  public final View viewPosterForegroundShadowLive;

  @NonNull
  public final View viewPosterForegroundShadowRecorded;

  @NonNull
  public final View viewRatingItem;

  /**
   * Bindable grid row data; null until it is assigned, and getItem exposes it as is.
   */
  @Bindable
  protected GridRVItem mItem;

  /**
   * Second bindable variable, of type GridItemChannel, kept apart from mItem so that each one can
   * be set separately.
   */
  @Bindable
  protected GridItemChannel mInner;

  /**
   * Bindable presenter reference; it is stored here and returned by getPresenter.
   */
  @Bindable
  protected GridPresenterInterface mPresenter;

  protected ItemGridDeprecatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItemBottom, AppCompatImageView ivGridCurrentlyPlaying,
      AppCompatImageView ivGridLogo, AppCompatImageView ivItemBottom,
      LinearLayout llGridPosterBottom, ProgressBar progressItemBottom,
      AppCompatTextView tvGridLive, AppCompatTextView tvRatingItem,
      TextView tvSubtitleItemBottom, TextView tvTitleItemBottom,
      View viewPosterForegroundShadowLive, View viewPosterForegroundShadowRecorded,
      View viewRatingItem) {
    // The superclass constructor must run before any field is assigned; all thirteen view
    // references are then fixed for the binding's lifetime because they are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItemBottom = cardItemBottom;
    this.ivGridCurrentlyPlaying = ivGridCurrentlyPlaying;
    this.ivGridLogo = ivGridLogo;
    this.ivItemBottom = ivItemBottom;
    this.llGridPosterBottom = llGridPosterBottom;
    this.progressItemBottom = progressItemBottom;
    this.tvGridLive = tvGridLive;
    this.tvRatingItem = tvRatingItem;
    this.tvSubtitleItemBottom = tvSubtitleItemBottom;
    this.tvTitleItemBottom = tvTitleItemBottom;
    this.viewPosterForegroundShadowLive = viewPosterForegroundShadowLive;
    this.viewPosterForegroundShadowRecorded = viewPosterForegroundShadowRecorded;
    this.viewRatingItem = viewRatingItem;
  }

  /**
   * Abstract, so what happens when an item is set, including with null, depends on the subclass;
   * getItem never calls it and only reads mItem.
   */
  public abstract void setItem(@Nullable GridRVItem item);

  @Nullable
  public GridRVItem getItem() {
    return mItem;
  }

  /**
   * Same pattern as setItem: abstract setter, with a getter that reads mInner directly.
   */
  public abstract void setInner(@Nullable GridItemChannel inner);

  @Nullable
  public GridItemChannel getInner() {
    return mInner;
  }

  /**
   * Abstract setter for the presenter; getPresenter below only reads mPresenter.
   */
  public abstract void setPresenter(@Nullable GridPresenterInterface presenter);

  @Nullable
  public GridPresenterInterface getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemGridDeprecatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the overload that takes an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGridDeprecatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_grid_deprecated, where root may be null and
    // attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<ItemGridDeprecatedBinding>inflateInternal(inflater, R.layout.item_grid_deprecated, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridDeprecatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGridDeprecatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot set to false leave the view detached, so the caller must attach
    // it.
    return ViewDataBinding.<ItemGridDeprecatedBinding>inflateInternal(inflater, R.layout.item_grid_deprecated, null, false, component);
  }

  public static ItemGridDeprecatedBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridDeprecatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that bind returns an ItemGridDeprecatedBinding for this layout id, so view
    // should be the root of an item_grid_deprecated layout.
    return (ItemGridDeprecatedBinding)bind(component, view, R.layout.item_grid_deprecated);
  }
}
