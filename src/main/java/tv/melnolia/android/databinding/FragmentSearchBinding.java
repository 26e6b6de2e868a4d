/*
 * Base binding for the search tab. It stores the search bar and result list views, keeps the
 * presenter and view model as bindable properties set by a concrete subclass, and creates
 * instances by inflating or binding R.layout.fragment_search. Each factory routes through
 * ViewDataBinding with that layout id, which picks the concrete subclass for the inflated variant.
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
import tv.melnolia.android.ui.search.SearchPresenter;
import tv.melnolia.android.view.base.search.SearchView;

/**
 * Base binding for the search tab (R.layout.fragment_search): the search bar and the result
 * list, a list on phones and a grid in the sw700dp variant.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchView flLiveSearch;

  @NonNull
  public final RecyclerView searchList;

  @Bindable
  protected SearchPresenter mPresenter;

  /**
   * The concrete setViewModel stores it here and also schedules a rebind, so assigning the field
   * directly would leave the views stale.
   */
  @Bindable
  protected SearchPresenter.ViewModel mViewModel;

  /**
   * Both views are stored once and stay fixed, because the fields are final.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView flLiveSearch, RecyclerView searchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLiveSearch = flLiveSearch;
    this.searchList = searchList;
  }

  public abstract void setPresenter(@Nullable SearchPresenter presenter);

  @Nullable
  public SearchPresenter getPresenter() {
    // Returns null until setPresenter has been called.
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable SearchPresenter.ViewModel viewModel);

  @Nullable
  public SearchPresenter.ViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the concrete binding for an already inflated view.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
