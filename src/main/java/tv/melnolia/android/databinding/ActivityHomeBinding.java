/*
 * Abstract binding for the home screen layout. It holds the views found in that layout and the
 * presenter and view model that the layout's expressions read. A subclass passes the views in
 * through the constructor and implements the two setters, which store into mPresenter and
 * mViewModel; the getters only read those fields back. Every static inflate and bind method goes
 * through ViewDataBinding with R.layout.activity_home and returns the result cast to this type.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.android.view.base.search.SearchView;
import tv.melnolia.android.view.home.HomeContainerFrameLayout;

/**
 * Base binding for the home screen: toolbar, group list, player and tab containers, and the
 * bottom navigation; the layout comes from R.layout.activity_home.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * object for the whole life of the binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView backToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutHome;

  @NonNull
  public final SearchView flLiveSearch;

  @NonNull
  public final AppCompatImageView groupsSearch;

  @NonNull
  public final AppCompatImageView groupsToolbar;

  @NonNull
  public final BottomNavigationView homeBottomNavigation;

  @NonNull
  public final ConstraintLayout homeConstraint;

  @NonNull
  public final HomeContainerFrameLayout homeContainer;

  @NonNull
  public final AppCompatTextView homeOfflineIndicator;

  @NonNull
  public final FrameLayout homePlayer;

  @NonNull
  public final ConstraintLayout homeToolbar;

  @NonNull
  public final AppCompatImageView ivHomeLogo;

  @NonNull
  public final LinearLayout llHomeBottomNavigation;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final AppCompatTextView tvHomeToolbar;

  /**
   * Stays null until a subclass setter assigns it.
   */
  @Bindable
  protected HomePresenter mPresenter;

  /**
   * Stays null until setViewModel in a subclass assigns it.
   */
  @Bindable
  protected HomePresenter.ViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass can watch. The subclass supplies
   * this count and all sixteen views after it maps the inflated tree, and the arguments must keep
   * this order because several share a type.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatImageView backToolbar,
      CoordinatorLayout coordinatorLayoutHome, SearchView flLiveSearch,
      AppCompatImageView groupsSearch, AppCompatImageView groupsToolbar,
      BottomNavigationView homeBottomNavigation, ConstraintLayout homeConstraint,
      HomeContainerFrameLayout homeContainer, AppCompatTextView homeOfflineIndicator,
      FrameLayout homePlayer, ConstraintLayout homeToolbar, AppCompatImageView ivHomeLogo,
      LinearLayout llHomeBottomNavigation, RecyclerView rvGroups, AppCompatTextView tvHomeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backToolbar = backToolbar;
    this.coordinatorLayoutHome = coordinatorLayoutHome;
    this.flLiveSearch = flLiveSearch;
    this.groupsSearch = groupsSearch;
    this.groupsToolbar = groupsToolbar;
    this.homeBottomNavigation = homeBottomNavigation;
    this.homeConstraint = homeConstraint;
    this.homeContainer = homeContainer;
    this.homeOfflineIndicator = homeOfflineIndicator;
    this.homePlayer = homePlayer;
    this.homeToolbar = homeToolbar;
    this.ivHomeLogo = ivHomeLogo;
    this.llHomeBottomNavigation = llHomeBottomNavigation;
    this.rvGroups = rvGroups;
    this.tvHomeToolbar = tvHomeToolbar;
  }

  /**
   * Implemented by the subclass, which stores the value and may schedule a rebind; getPresenter
   * returns whatever it last stored.
   */
  public abstract void setPresenter(@Nullable HomePresenter presenter);

  @Nullable
  public HomePresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable HomePresenter.ViewModel viewModel);

  @Nullable
  public HomePresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in DataBindingUtil's default component. With attachToRoot true the inflated root is
   * added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
   * tree.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home instead of inflating a new one.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding. The cast holds only when the view was inflated
    // from activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
