/*
 * Declares the view references and the two bindable variables, an item view model and a presenter,
 * for the item_search_similar layout's binding, plus the static ways to create it. Every inflate
 * and bind overload ends in inflateInternal or the base bind with that layout id, using the
 * default component when none is given. Subclasses supply the setters that turn a variable change
 * into a view update.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel;
import tv.melnolia.android.ui.base.SearchSimilarPresenterInterface;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemSearchSimilarBinding extends ViewDataBinding {
  @NonNull
  public final LetterCapTextView searchDescription;

  @NonNull
  public final LetterCapTextView searchDescription2;

  @NonNull
  public final AppCompatImageView searchPoster;

  @NonNull
  public final ConstraintLayout searchPosterConstraint;

  @NonNull
  public final LetterCapTextView searchTitle;

  @NonNull
  public final AppCompatTextView tvRatingSearch;

  /**
   * Protected so the subclass can read it while binding; getItem returns it as last set, possibly
   * null.
   */
  @Bindable
  protected SearchSimilarItemViewModel.Real mItem;

  /**
   * Exposed through getPresenter; whether a new presenter redraws anything is left to the
   * subclass's setPresenter.
   */
  @Bindable
  protected SearchSimilarPresenterInterface mPresenter;

  protected ItemSearchSimilarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LetterCapTextView searchDescription, LetterCapTextView searchDescription2,
      AppCompatImageView searchPoster, ConstraintLayout searchPosterConstraint,
      LetterCapTextView searchTitle, AppCompatTextView tvRatingSearch) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchDescription = searchDescription;
    this.searchDescription2 = searchDescription2;
    this.searchPoster = searchPoster;
    this.searchPosterConstraint = searchPosterConstraint;
    this.searchTitle = searchTitle;
    this.tvRatingSearch = tvRatingSearch;
  }

  /**
   * Abstract so the subclass can raise its own dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setItem(@Nullable SearchSimilarItemViewModel.Real Item);

  @Nullable
  public SearchSimilarItemViewModel.Real getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable SearchSimilarPresenterInterface Presenter);

  @Nullable
  public SearchSimilarPresenterInterface getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemSearchSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and the inflated view is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchSimilarBinding>inflateInternal(inflater, R.layout.item_search_similar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view comes back unattached, matching the null root and false attachToRoot
    // passed below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchSimilarBinding>inflateInternal(inflater, R.layout.item_search_similar, null, false, component);
  }

  public static ItemSearchSimilarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchSimilarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view before the cast.
    return (ItemSearchSimilarBinding)bind(component, view, R.layout.item_search_similar);
  }
}
