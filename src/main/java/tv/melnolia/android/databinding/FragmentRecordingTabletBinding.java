/*
 * Declares the binding type for the tablet recording fragment layout: the ComposeView and
 * SearchView it exposes, bindable presenter and view model fields, and static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_recording_tablet. The bind overloads cast the result of binding an existing
 * view against that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and subclasses supply the setters.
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
import tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter;

public abstract class FragmentRecordingTabletBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @NonNull
  public final tv.melnolia.android.view.base.search.SearchView flLiveSearch;

  /**
   * Returned by getPresenter; only a subclass setter assigns it.
   */
  @Bindable
  protected RecordingTabletPresenter mPresenter;

  @Bindable
  protected RecordingTabletPresenter.ViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's observable registration slots; both views are final
   * for the binding's lifetime.
   */
  protected FragmentRecordingTabletBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.compose.ui.platform.ComposeView composeView,
      tv.melnolia.android.view.base.search.SearchView flLiveSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.flLiveSearch = flLiveSearch;
  }

  /**
   * Abstract, so whether setting also registers for changes or triggers a rebind is up to the
   * subclass.
   */
  public abstract void setPresenter(@Nullable RecordingTabletPresenter presenter);

  @Nullable
  public RecordingTabletPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable RecordingTabletPresenter.ViewModel viewModel);

  @Nullable
  public RecordingTabletPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordingTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, and the type argument makes the result
    // the typed binding.
    return ViewDataBinding.<FragmentRecordingTabletBinding>inflateInternal(inflater, R.layout.fragment_recording_tablet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentRecordingTabletBinding>inflateInternal(inflater, R.layout.fragment_recording_tablet, null, false, component);
  }

  @NonNull
  public static FragmentRecordingTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordingTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordingTabletBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind checks the view against fragment_recording_tablet; the cast narrows the
    // general binding it returns.
    return (FragmentRecordingTabletBinding)bind(component, view, R.layout.fragment_recording_tablet);
  }
}
