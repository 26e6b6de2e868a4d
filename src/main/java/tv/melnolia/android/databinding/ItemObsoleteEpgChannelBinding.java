/*
 * Binding base for the item_obsolete_epg_channel layout. It holds the layout's one ImageView and a
 * bindable Channel, and leaves setItem to a subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, so callers get the same typed
 * binding whichever overload they use. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.common.model.entity.Channel;

public abstract class ItemObsoleteEpgChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelLogo;

  /**
   * Holds the Channel last passed to setItem; getItem returns it as is, so it is null until a
   * channel is set.
   */
  @Bindable
  protected Channel mItem;

  protected ItemObsoleteEpgChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLogo = channelLogo;
  }

  /**
   * The subclass stores the channel, marks it dirty and schedules a rebind, so the logo refreshes
   * on the next pass.
   */
  public abstract void setItem(@Nullable Channel Item);

  @Nullable
  public Channel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemObsoleteEpgChannelBinding>inflateInternal(inflater, R.layout.item_obsolete_epg_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemObsoleteEpgChannelBinding>inflateInternal(inflater, R.layout.item_obsolete_epg_channel, null, false, component);
  }

  public static ItemObsoleteEpgChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemObsoleteEpgChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_obsolete_epg_channel for this cast to hold.
    return (ItemObsoleteEpgChannelBinding)bind(component, view, R.layout.item_obsolete_epg_channel);
  }
}
