/*
 * Declares the view-binding type for the item_genre_shimmer layout: it keeps final references to a
 * card, a constraint layout and a ShimmerView, plus one bindable item of type Object. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. setItem is abstract, so a concrete subclass
 * decides how a bound item reaches the views, while getItem only reads mItem.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.common.view.ShimmerView;

public abstract class ItemGenreShimmerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardItemBottom;

  @NonNull
  public final ConstraintLayout layoutItemGenreMain;

  @NonNull
  public final ShimmerView tvTitleItemBottom;

  /**
   * Typed as Object, so any value can be bound here; getItem returns it unchanged, and it is null
   * until something assigns it.
   */
  @Bindable
  protected Object mItem;

  protected ItemGenreShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItemBottom, ConstraintLayout layoutItemGenreMain, ShimmerView tvTitleItemBottom) {
    // Java requires the superclass constructor to run first; the view fields are assigned only
    // after ViewDataBinding has taken the binding component, root view and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItemBottom = cardItemBottom;
    this.layoutItemGenreMain = layoutItemGenreMain;
    this.tvTitleItemBottom = tvTitleItemBottom;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGenreShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that pass no component get DataBindingUtil's default component, then follow the same
    // path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGenreShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The item_genre_shimmer layout id fixes which layout is inflated, root may be null, and
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ItemGenreShimmerBinding>inflateInternal(inflater, R.layout.item_genre_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGenreShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGenreShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the inflated view detached, so the caller
    // must add it to a parent itself.
    return ViewDataBinding.<ItemGenreShimmerBinding>inflateInternal(inflater, R.layout.item_genre_shimmer, null, false, component);
  }

  public static ItemGenreShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenreShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing an ItemGenreShimmerBinding for the item_genre_shimmer
    // layout id, so view should come from that layout.
    return (ItemGenreShimmerBinding)bind(component, view, R.layout.item_genre_shimmer);
  }
}
