/*
 * Declares the typed handle for the placeholder layout of the large dashboard tile. It holds one
 * untyped item variable and offers static factories that inflate or bind the layout through the
 * data binding library. The subclass implements setItem. getItem returns whatever was last stored,
 * which is null before then.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;

/**
 * Placeholder of the large dashboard tile shown while tips load; the item is only held.
 */
public abstract class ItemDashboardBigShimmerBinding extends ViewDataBinding {
  /**
   * Typed as Object, so any value can be stored without a cast.
   */
  @Bindable
  protected Object mItem;

  protected ItemDashboardBigShimmerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDashboardBigShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardBigShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<ItemDashboardBigShimmerBinding>inflateInternal(inflater, R.layout.item_dashboard_big_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDashboardBigShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardBigShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false return the view unattached and without layout params from a parent.
    return ViewDataBinding.<ItemDashboardBigShimmerBinding>inflateInternal(inflater, R.layout.item_dashboard_big_shimmer, null, false, component);
  }

  public static ItemDashboardBigShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDashboardBigShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_dashboard_big_shimmer, or the cast cannot hold.
    return (ItemDashboardBigShimmerBinding)bind(component, view, R.layout.item_dashboard_big_shimmer);
  }
}
