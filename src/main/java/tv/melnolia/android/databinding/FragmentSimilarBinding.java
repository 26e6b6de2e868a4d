/*
 * Declares the typed handle for the similar programmes layout. It exposes nine views as final
 * fields, holds the presenter and view model variables, and offers static factories that inflate
 * or bind the layout through the data binding library. The constructor only stores the views the
 * subclass hands it. Subclasses implement the two setters, and the getters return whatever was
 * last stored, which is null before any setter runs.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.detail.SimilarPresenter;

/**
 * Base binding for the similar programmes screen: the poster header and the list.
 */
public abstract class FragmentSimilarBinding extends ViewDataBinding {
  /**
   * Each view field is non-null, set once in the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatImageView ivSimilarPoster;

  @NonNull
  public final View ivSimilarPosterShadow;

  @NonNull
  public final RecyclerView similarList;

  @NonNull
  public final AppCompatImageView similarPosterLarge;

  @NonNull
  public final View similarPosterLargeShadow;

  @NonNull
  public final AppCompatTextView similarRatingLandscape;

  @NonNull
  public final View similarViewHelperLandscape;

  @NonNull
  public final AppCompatTextView tvSimilarRating;

  @NonNull
  public final AppCompatTextView tvSimilarTitle;

  /**
   * Protected so that subclass setters can write them directly; both stay null until set.
   */
  @Bindable
  protected SimilarPresenter mPresenter;

  @Bindable
  protected SimilarPresenter.ViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes its mapped views;
   * several parameters share a type, so a swap would still compile and wire the wrong view.
   */
  protected FragmentSimilarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSimilarPoster, View ivSimilarPosterShadow, RecyclerView similarList,
      AppCompatImageView similarPosterLarge, View similarPosterLargeShadow,
      AppCompatTextView similarRatingLandscape, View similarViewHelperLandscape,
      AppCompatTextView tvSimilarRating, AppCompatTextView tvSimilarTitle) {
    // The local field count goes to ViewDataBinding, which sizes its observable slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSimilarPoster = ivSimilarPoster;
    this.ivSimilarPosterShadow = ivSimilarPosterShadow;
    this.similarList = similarList;
    this.similarPosterLarge = similarPosterLarge;
    this.similarPosterLargeShadow = similarPosterLargeShadow;
    this.similarRatingLandscape = similarRatingLandscape;
    this.similarViewHelperLandscape = similarViewHelperLandscape;
    this.tvSimilarRating = tvSimilarRating;
    this.tvSimilarTitle = tvSimilarTitle;
  }

  /**
   * Each implementation decides whether storing the presenter also schedules a rebind.
   */
  public abstract void setPresenter(@Nullable SimilarPresenter presenter);

  @Nullable
  public SimilarPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable SimilarPresenter.ViewModel viewModel);

  @Nullable
  public SimilarPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root; as with LayoutInflater, attachToRoot only takes effect
    // when root is non-null.
    return ViewDataBinding.<FragmentSimilarBinding>inflateInternal(inflater, R.layout.fragment_similar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false return the view unattached and without layout params from a parent.
    return ViewDataBinding.<FragmentSimilarBinding>inflateInternal(inflater, R.layout.fragment_similar, null, false, component);
  }

  public static FragmentSimilarBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimilarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_similar, or the cast to this type cannot hold.
    return (FragmentSimilarBinding)bind(component, view, R.layout.fragment_similar);
  }
}
