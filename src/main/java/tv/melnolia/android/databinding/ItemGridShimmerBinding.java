/*
 * Abstract binding for the item_grid_shimmer layout. It holds the layout's card and its two
 * ShimmerView views as final fields, plus two untyped bindable variables, item and inner, whose
 * setters a subclass must supply. Callers get an instance in one of two ways: the static inflate
 * overloads inflate the layout, while bind wraps a view that is already inflated. Overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.common.view.ShimmerView;

public abstract class ItemGridShimmerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardItemBottom;

  @NonNull
  public final ShimmerView tvSubtitleItemBottom;

  @NonNull
  public final ShimmerView tvTitleItemBottom;

  @Bindable
  protected Object mItem;

  @Bindable
  protected Object mInner;

  /**
   * The views arrive already found in the layout, so each field is set once here and never
   * reassigned; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemGridShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItemBottom, ShimmerView tvSubtitleItemBottom, ShimmerView tvTitleItemBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItemBottom = cardItemBottom;
    this.tvSubtitleItemBottom = tvSubtitleItemBottom;
    this.tvTitleItemBottom = tvTitleItemBottom;
  }

  /**
   * The setter is abstract so the concrete binding decides whether storing an item also marks
   * bindings dirty; getItem only returns the stored field.
   */
  public abstract void setItem(@Nullable Object Item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  /**
   * Inner is typed Object like item, so any value can be stored; the getter hands back whatever
   * was last set, including null.
   */
  public abstract void setInner(@Nullable Object Inner);

  @Nullable
  public Object getInner() {
    return mInner;
  }

  @NonNull
  public static ItemGridShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_grid_shimmer and returns the binding for the new root
    // view; per LayoutInflater, the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemGridShimmerBinding>inflateInternal(inflater, R.layout.item_grid_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ItemGridShimmerBinding>inflateInternal(inflater, R.layout.item_grid_shimmer, null, false, component);
  }

  public static ItemGridShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_grid_shimmer, since the layout id
    // passed here selects which binding is created.
    return (ItemGridShimmerBinding)bind(component, view, R.layout.item_grid_shimmer);
  }
}
