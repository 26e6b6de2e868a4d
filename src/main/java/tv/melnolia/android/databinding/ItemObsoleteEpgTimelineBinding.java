/*
 * Binding base for item_obsolete_epg_timeline. It holds a FrameLayout container, a divider view
 * and an hour TextView, plus two bindable variables: a String item and a Boolean isHalfHour. Both
 * setters are abstract, and the getters return whatever was last stored. Inflate and bind
 * overloads resolve to inflateInternal or bind with R.layout.item_obsolete_epg_timeline; overloads
 * without a component argument use DataBindingUtil's default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;

public abstract class ItemObsoleteEpgTimelineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hour;

  /**
   * Holds the String last passed to setItem, or null before any set.
   */
  @Bindable
  protected String mItem;

  /**
   * Boxed, so it can be null as well as true or false; any code that reads it must handle null
   * before unboxing.
   */
  @Bindable
  protected Boolean mIsHalfHour;

  protected ItemObsoleteEpgTimelineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, View divider, TextView hour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.hour = hour;
  }

  /**
   * Abstract, so storing the value and scheduling a rebind fall to the subclass.
   */
  public abstract void setItem(@Nullable String Item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  /**
   * Independent of setItem; each variable has its own setter and is stored separately.
   */
  public abstract void setIsHalfHour(@Nullable Boolean IsHalfHour);

  @Nullable
  public Boolean getIsHalfHour() {
    return mIsHalfHour;
  }

  @NonNull
  public static ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ItemObsoleteEpgTimelineBinding>inflateInternal(inflater, R.layout.item_obsolete_epg_timeline, root, attachToRoot, component);
  }

  @NonNull
  public static ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObsoleteEpgTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and unattached.
    return ViewDataBinding.<ItemObsoleteEpgTimelineBinding>inflateInternal(inflater, R.layout.item_obsolete_epg_timeline, null, false, component);
  }

  public static ItemObsoleteEpgTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemObsoleteEpgTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_obsolete_epg_timeline.
    return (ItemObsoleteEpgTimelineBinding)bind(component, view, R.layout.item_obsolete_epg_timeline);
  }
}
