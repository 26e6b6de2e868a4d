/*
 * Declares the typed binding for the EPG header cell, R.layout.item_epg_head, which has no bound
 * views or variables. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component and call the deprecated overloads, which pass the layout id
 * to ViewDataBinding.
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
 * Base binding for the EPG header cell layout; it has no bound views or variables.
 */
public abstract class ItemEpgHeadBinding extends ViewDataBinding {
  protected ItemEpgHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards the root and the observed-field count given by the concrete binding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated header is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemEpgHeadBinding>inflateInternal(inflater, R.layout.item_epg_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpgHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the header comes back unattached.
    return ViewDataBinding.<ItemEpgHeadBinding>inflateInternal(inflater, R.layout.item_epg_head, null, false, component);
  }

  public static ItemEpgHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEpgHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows it to this type.
    return (ItemEpgHeadBinding)bind(component, view, R.layout.item_epg_head);
  }
}
