/*
 * Declares the typed binding for the EPG channel cell, R.layout.item_epg_channel, with only static
 * inflate and bind entry points. Each non-deprecated overload supplies DataBindingUtil's default
 * component and forwards to its deprecated form, which hands the layout id to ViewDataBinding.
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
 * Base binding for the EPG channel cell layout; it has no bound views or variables.
 */
public abstract class ItemEpgChannelBinding extends ViewDataBinding {
  /**
   * The count of observed fields comes from the concrete binding; this constructor only passes it
   * on.
   */
  protected ItemEpgChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: with attachToRoot false, root only
    // provides layout parameters.
    return ViewDataBinding.<ItemEpgChannelBinding>inflateInternal(inflater, R.layout.item_epg_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned cell is not attached and takes no layout parameters from
    // a parent.
    return ViewDataBinding.<ItemEpgChannelBinding>inflateInternal(inflater, R.layout.item_epg_channel, null, false, component);
  }

  public static ItemEpgChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEpgChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base class finds or creates for this view and layout id.
    return (ItemEpgChannelBinding)bind(component, view, R.layout.item_epg_channel);
  }
}
