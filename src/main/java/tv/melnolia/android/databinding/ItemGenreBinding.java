/*
 * Declares the binding for the item_genre layout: the four views as final public fields, plus a
 * TagViewModel.Real item and a DashboardPresenter as bindable variables with getters and abstract
 * setters. Its static inflate and bind factories all delegate to ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed in.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.presentation.model.TagViewModel;
import tv.melnolia.android.ui.dashboard.DashboardPresenter;

public abstract class ItemGenreBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable slots a subclass may register; the views arrive
   * already resolved from the inflated layout.
   */
  protected ItemGenreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItemBottom, AppCompatImageView ivItemBottom,
      ConstraintLayout layoutItemGenreMain, TextView tvTitleItemBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItemBottom = cardItemBottom;
    this.ivItemBottom = ivItemBottom;
    this.layoutItemGenreMain = layoutItemGenreMain;
    this.tvTitleItemBottom = tvTitleItemBottom;
  }

  // Views
  public final CardView cardItemBottom;

  public final AppCompatImageView ivItemBottom;

  public final ConstraintLayout layoutItemGenreMain;

  public final TextView tvTitleItemBottom;

  // Variables
  @Bindable
  protected TagViewModel.Real mItem;

  /**
   * The getters only return the stored fields; each subclass setter decides whether a change marks
   * anything dirty or schedules a rebind.
   */
  @Bindable
  protected DashboardPresenter mPresenter;

  // Methods

  public abstract void setItem(@Nullable TagViewModel.Real item);

  public abstract void setPresenter(@Nullable DashboardPresenter presenter);

  @Nullable
  public TagViewModel.Real getItem() {
    return mItem;
  }

  @Nullable
  public DashboardPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_genre under root and attaches it only when attachToRoot is true; root may be
    // null, in which case no parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGenreBinding>inflateInternal(inflater, R.layout.item_genre, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ItemGenreBinding>inflateInternal(inflater, R.layout.item_genre, null, false, component);
  }

  @NonNull
  public static ItemGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_genre layout; the result is cast to this type.
    return (ItemGenreBinding)bind(component, view, R.layout.item_genre);
  }
}
