/*
 * Base binding for one search result row: it holds the six views that a concrete subclass passes
 * in, and the three bindable values (a SearchRVItem, an Epg and an ISearchSimilar presenter).
 * Setters are abstract so the subclass can store a value and schedule a rebind, while getters
 * return the stored fields. Each inflate and bind overload resolves to the item_search layout
 * through ViewDataBinding.inflateInternal or bind, using the default component when none is given.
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
import tv.melnolia.android.util.SearchRVItem;
import tv.melnolia.android.util.ipresenter.ISearchSimilar;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemSearchBinding extends ViewDataBinding {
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

  @Bindable
  protected SearchRVItem mItem;

  @Bindable
  protected Epg mInner;

  @Bindable
  protected ISearchSimilar mPresenter;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LetterCapTextView searchDescription, LetterCapTextView searchDescription2,
      AppCompatImageView searchPoster, ConstraintLayout searchPosterConstraint,
      LetterCapTextView searchTitle, AppCompatTextView tvRatingSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchDescription = searchDescription;
    this.searchDescription2 = searchDescription2;
    this.searchPoster = searchPoster;
    this.searchPosterConstraint = searchPosterConstraint;
    this.searchTitle = searchTitle;
    this.tvRatingSearch = tvRatingSearch;
  }

  public abstract void setItem(@Nullable SearchRVItem item);

  @Nullable
  public SearchRVItem getItem() {
    return mItem;
  }

  public abstract void setInner(@Nullable Epg inner);

  @Nullable
  public Epg getInner() {
    return mInner;
  }

  public abstract void setPresenter(@Nullable ISearchSimilar presenter);

  @Nullable
  public ISearchSimilar getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true, the inflated row is added to root; with it false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false leaves the row detached for the caller to
    // add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_search.
    return (ItemSearchBinding)bind(component, view, R.layout.item_search);
  }
}
