/*
 * Declares the binding for the item_select_dialog_channel layout. It holds one checkbox reference
 * and three bindable variables, a SelectChannelRVItem, a PeriodicRecordSelectChannelDialogItem and
 * a presenter, each with an abstract setter and a plain getter. The static inflate and bind
 * overloads all end in inflateInternal or the base bind with that layout id, falling back to the
 * default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.detail.dialog.PeriodicRecordSelectChannelDialogItem;
import tv.melnolia.android.ui.detail.dialog.SelectChannelDialogItemPresenterInterface;
import tv.melnolia.android.util.SelectChannelRVItem;

public abstract class ItemSelectDialogChannelBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes, passed in by the subclass constructor.
   */
  @NonNull
  public final AppCompatCheckBox channelTitle;

  /**
   * Protected so the subclass can read it while binding; getItem returns it unchanged and may
   * return null.
   */
  @Bindable
  protected SelectChannelRVItem mItem;

  @Bindable
  protected PeriodicRecordSelectChannelDialogItem mInner;

  @Bindable
  protected SelectChannelDialogItemPresenterInterface mPresenter;

  protected ItemSelectDialogChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox channelTitle) {
    // _localFieldCount is the number of observable fields the subclass registers with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelTitle = channelTitle;
  }

  public abstract void setItem(@Nullable SelectChannelRVItem Item);

  @Nullable
  public SelectChannelRVItem getItem() {
    return mItem;
  }

  /**
   * Abstract so the subclass decides which dirty bit a change raises and whether views are
   * refreshed.
   */
  public abstract void setInner(@Nullable PeriodicRecordSelectChannelDialogItem Inner);

  @Nullable
  public PeriodicRecordSelectChannelDialogItem getInner() {
    return mInner;
  }

  public abstract void setPresenter(
      @Nullable SelectChannelDialogItemPresenterInterface Presenter);

  @Nullable
  public SelectChannelDialogItemPresenterInterface getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemSelectDialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component; the overload below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectDialogChannelBinding>inflateInternal(inflater, R.layout.item_select_dialog_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDialogChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached.
    return ViewDataBinding.<ItemSelectDialogChannelBinding>inflateInternal(inflater, R.layout.item_select_dialog_channel, null, false, component);
  }

  public static ItemSelectDialogChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDialogChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding for the view before the cast.
    return (ItemSelectDialogChannelBinding)bind(component, view, R.layout.item_select_dialog_channel);
  }
}
