/*
 * Offers static factories that inflate the small dashboard tile layout or attach a binding to a
 * view already inflated from it, using the data binding library. Callers get only the base binding
 * behaviour, such as the root view and the rebind lifecycle.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;

/**
 * Base binding for the small dashboard tile layout; it has no bound views or variables.
 */
public abstract class ItemDashboardSmallBinding extends ViewDataBinding {
  protected ItemDashboardSmallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass supplies the local field count; ViewDataBinding sizes its observable slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDashboardSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<ItemDashboardSmallBinding>inflateInternal(inflater, R.layout.item_dashboard_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDashboardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false return the view unattached and without layout params from a parent.
    return ViewDataBinding.<ItemDashboardSmallBinding>inflateInternal(inflater, R.layout.item_dashboard_small, null, false, component);
  }

  public static ItemDashboardSmallBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDashboardSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_dashboard_small, or the cast to this type cannot hold.
    return (ItemDashboardSmallBinding)bind(component, view, R.layout.item_dashboard_small);
  }
}
