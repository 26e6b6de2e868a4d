/*
 * Declares the typed handle for the channel picker dialog layout. It exposes the list view, holds
 * the presenter and view model variables, and offers static factories that inflate or bind the
 * layout through the data binding library. Subclasses implement the setters that store a variable
 * and schedule a rebind. The getters only return the stored fields, so they report null until a
 * setter has run.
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
import androidx.recyclerview.widget.RecyclerView;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.detail.dialog.SelectChannelDialogPresenter;

/**
 * Base binding for the channel picker dialog of periodic recording: a title and the channel list.
 */
public abstract class FragmentSelectChannelDialogBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the views the subclass maps, and never reassigned after
   * that.
   */
  @NonNull
  public final RecyclerView rvDialogSelectChannel;

  /**
   * Protected so that subclass setters can write it directly; it is null until setPresenter runs.
   */
  @Bindable
  protected SelectChannelDialogPresenter mPresenter;

  @Bindable
  protected SelectChannelDialogPresenter.ViewModel mViewModel;

  protected FragmentSelectChannelDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDialogSelectChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDialogSelectChannel = rvDialogSelectChannel;
  }

  /**
   * Each implementation decides whether storing the presenter also schedules a rebind.
   */
  public abstract void setPresenter(@Nullable SelectChannelDialogPresenter presenter);

  @Nullable
  public SelectChannelDialogPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable SelectChannelDialogPresenter.ViewModel viewModel);

  @Nullable
  public SelectChannelDialogPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectChannelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil, so
    // callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectChannelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root; as with LayoutInflater, attachToRoot only takes effect
    // when root is non-null.
    return ViewDataBinding.<FragmentSelectChannelDialogBinding>inflateInternal(inflater, R.layout.fragment_select_channel_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectChannelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false return the view unattached and without layout params from a parent.
    return ViewDataBinding.<FragmentSelectChannelDialogBinding>inflateInternal(inflater, R.layout.fragment_select_channel_dialog, null, false, component);
  }

  public static FragmentSelectChannelDialogBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectChannelDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_select_channel_dialog, or the cast to this type cannot
    // hold.
    return (FragmentSelectChannelDialogBinding)bind(component, view, R.layout.fragment_select_channel_dialog);
  }
}
