/*
 * Holds typed references to thirteen views of the fragment_epg_obsolete layout, among them an
 * EpgView, a ViewPager, a calendar RecyclerView and loading indicators, together with a bindable
 * ObsoleteEpgPresenter and its ViewModel. A concrete subclass passes the looked-up views to the
 * constructor and implements the two setters, and the getters read the stored fields back. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing view; both use the default binding component unless one is passed.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.common.view.LetterCapTextView;
import tv.melnolia.common.view.epg.EpgView;

public abstract class FragmentEpgObsoleteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBarEpg;

  @NonNull
  public final ConstraintLayout clEpg;

  @NonNull
  public final RecyclerView epgCalendarScrollview;

  @NonNull
  public final AppCompatImageView epgChannelLogo;

  @NonNull
  public final View epgDetailOverlay;

  @NonNull
  public final ViewPager epgDetailViewpager;

  @NonNull
  public final ProgressBar epgLoadingProgress;

  @NonNull
  public final LetterCapTextView epgLoadingTitle;

  @NonNull
  public final AppCompatImageView epgPlayButtonArrow;

  @NonNull
  public final ConstraintLayout epgPlayButtonArrowContainer;

  @NonNull
  public final AppCompatImageView epgRecordButtonDetail;

  @NonNull
  public final EpgView epgView;

  @NonNull
  public final View epgViewpagerDivider;

  /**
   * Both variables start as null and are returned unchanged by their getters. Storing them is left
   * to the subclass setters.
   */
  @Bindable
  protected ObsoleteEpgPresenter mPresenter;

  @Bindable
  protected ObsoleteEpgPresenter.ViewModel mViewModel;

  /**
   * Arguments must follow the parameter order exactly. Three share ConstraintLayout, three share
   * AppCompatImageView and two share View, so a swap would still compile but bind the wrong view.
   */
  protected FragmentEpgObsoleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appBarEpg, ConstraintLayout clEpg, RecyclerView epgCalendarScrollview,
      AppCompatImageView epgChannelLogo, View epgDetailOverlay, ViewPager epgDetailViewpager,
      ProgressBar epgLoadingProgress, LetterCapTextView epgLoadingTitle,
      AppCompatImageView epgPlayButtonArrow, ConstraintLayout epgPlayButtonArrowContainer,
      AppCompatImageView epgRecordButtonDetail, EpgView epgView, View epgViewpagerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarEpg = appBarEpg;
    this.clEpg = clEpg;
    this.epgCalendarScrollview = epgCalendarScrollview;
    this.epgChannelLogo = epgChannelLogo;
    this.epgDetailOverlay = epgDetailOverlay;
    this.epgDetailViewpager = epgDetailViewpager;
    this.epgLoadingProgress = epgLoadingProgress;
    this.epgLoadingTitle = epgLoadingTitle;
    this.epgPlayButtonArrow = epgPlayButtonArrow;
    this.epgPlayButtonArrowContainer = epgPlayButtonArrowContainer;
    this.epgRecordButtonDetail = epgRecordButtonDetail;
    this.epgView = epgView;
    this.epgViewpagerDivider = epgViewpagerDivider;
  }

  /**
   * Abstract, so the concrete binding stores the presenter and handles any rebinding; null is
   * accepted.
   */
  public abstract void setPresenter(@Nullable ObsoleteEpgPresenter presenter);

  @Nullable
  public ObsoleteEpgPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable ObsoleteEpgPresenter.ViewModel viewModel);

  @Nullable
  public ObsoleteEpgPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEpgObsoleteBinding>inflateInternal(inflater, R.layout.fragment_epg_obsolete, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEpgObsoleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEpgObsoleteBinding>inflateInternal(inflater, R.layout.fragment_epg_obsolete, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_epg_obsolete. The cast in the overload below holds
   * only if that layout id maps to this type.
   */
  public static FragmentEpgObsoleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpgObsoleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEpgObsoleteBinding)bind(component, view, R.layout.fragment_epg_obsolete);
  }
}
