/*
 * Abstract binding for the item_group layout. It exposes the group icon, the selection-marker
 * image and the title view, plus three bindable variables: a GroupRVItem item, the GroupCh inner
 * shown in the row, and the HomePresenter that supplies selection state and handles clicks.
 * Setters are abstract, so the concrete subclass decides which variables trigger a rebind; getters
 * return the last stored value, which may be null. Instances come from the inflate overloads,
 * which inflate the layout, or from bind on an existing view. Each of these forwards to the
 * variant taking a binding component, using DataBindingUtil's default component when none is
 * given.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.android.util.GroupRVItem;
import tv.melnolia.common.model.entity.GroupCh;

public abstract class ItemGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGroupMenuIcon;

  @NonNull
  public final AppCompatImageView ivSelectedGroupMenu;

  @NonNull
  public final TextView tvGroupMenuTitle;

  @Bindable
  protected GroupRVItem mItem;

  /**
   * The group whose id and name fill the row; the concrete binding reads its id both to pick the
   * icon and to compare against the selected group.
   */
  @Bindable
  protected GroupCh mInner;

  /**
   * Read both at bind time for its selected group and at click time for onGroupItemClicked; when
   * it is null, the marker compares against 0 and clicks do nothing.
   */
  @Bindable
  protected HomePresenter mPresenter;

  protected ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGroupMenuIcon, AppCompatImageView ivSelectedGroupMenu,
      TextView tvGroupMenuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupMenuIcon = ivGroupMenuIcon;
    this.ivSelectedGroupMenu = ivSelectedGroupMenu;
    this.tvGroupMenuTitle = tvGroupMenuTitle;
  }

  /**
   * Item is typed GroupRVItem here, but the concrete setter only stores it, so changing it alone
   * does not refresh the views.
   */
  public abstract void setItem(@Nullable GroupRVItem Item);

  @Nullable
  public GroupRVItem getItem() {
    return mItem;
  }

  public abstract void setInner(@Nullable GroupCh Inner);

  @Nullable
  public GroupCh getInner() {
    return mInner;
  }

  public abstract void setPresenter(@Nullable HomePresenter Presenter);

  @Nullable
  public HomePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_group and returns its binding; root may be null, and attachToRoot
    // decides whether the new view is added to it.
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached from any parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, null, false, component);
  }

  public static ItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_group, because the layout id chooses which
    // binding class is created.
    return (ItemGroupBinding)bind(component, view, R.layout.item_group);
  }
}
