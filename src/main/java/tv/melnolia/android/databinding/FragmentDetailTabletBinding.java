/*
 * Gives typed access to the views of the fragment_detail_tablet layout and to two bindable
 * variables, a DetailTabletPresenter and its ViewModel, on top of ViewDataBinding. A concrete
 * subclass looks up the views in the inflated layout and passes them to the constructor, which
 * stores each one in a final field so callers reach views through fields rather than by searching
 * the hierarchy. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already holds it; both
 * use the default binding component unless one is passed. Storing the two variables is left to the
 * subclass setters, and the getters read the protected fields back.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class FragmentDetailTabletBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned once in the constructor from the matching
   * argument, so the NonNull marks hold only if the subclass passes a real view for every
   * argument.
   */
  @NonNull
  public final AppCompatTextView aboutCast;

  @NonNull
  public final AppCompatTextView aboutCastTitle;

  @NonNull
  public final AppCompatTextView aboutDirector;

  @NonNull
  public final AppCompatTextView aboutDirectorTitle;

  @NonNull
  public final TextView addPeriodical;

  @NonNull
  public final AppCompatCheckBox cbOnlyPlayable;

  @NonNull
  public final ConstraintLayout clEpisodesModalTablet;

  @NonNull
  public final ConstraintLayout clEpisodesModalTabletTopPart;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CardView cvEpisodesModalTablet;

  @NonNull
  public final AppCompatImageView detailActionButtonFavorite;

  @NonNull
  public final AppCompatImageView detailActionButtonPlay;

  @NonNull
  public final AppCompatImageView detailActionButtonPlayFromBeginning;

  @NonNull
  public final AppCompatImageView detailActionButtonRecord;

  @NonNull
  public final LetterCapTextView detailBroadcastingInfo;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final AppCompatTextView detailDescription1;

  @NonNull
  public final AppCompatTextView detailDescription2;

  @NonNull
  public final LetterCapTextView detailEpisodeName;

  @NonNull
  public final LetterCapTextView detailErrorMessage;

  @NonNull
  public final LetterCapTextView detailGenreCountryYear;

  @NonNull
  public final LetterCapTextView detailMoreLess;

  @NonNull
  public final AppCompatImageView detailPosterLarge;

  @NonNull
  public final AppCompatImageView detailPosterLargePortrait;

  @NonNull
  public final View detailPosterLargeShadow;

  @NonNull
  public final View detailPosterLargeShadowMain;

  @NonNull
  public final View detailPosterLargeShadowPortrait;

  @NonNull
  public final ProgressBar detailProgress;

  @NonNull
  public final AppCompatTextView detailRating;

  @NonNull
  public final RecyclerView detailTabletEpisodesList;

  @NonNull
  public final LetterCapTextView detailTabletEpisodesTitle;

  @NonNull
  public final LetterCapTextView detailTabletSimilarTitle;

  @NonNull
  public final LinearLayout detailTagGroup;

  @NonNull
  public final LetterCapTextView detailTitle;

  @NonNull
  public final LinearLayout llDetailActionButtons;

  @NonNull
  public final LinearLayout llDetailTabletMain;

  @NonNull
  public final LinearLayout llEpisodesOnlyPlayable;

  @NonNull
  public final ScrollView scrollDetailTablet;

  @NonNull
  public final RecyclerView seriesList;

  @NonNull
  public final TextView tvBroadcastEpisodeTablet;

  @NonNull
  public final TextView tvChannelEpisodeTablet;

  @NonNull
  public final TextView tvDescriptionEpisodeTablet;

  @NonNull
  public final TextView tvNameEpisodeTablet;

  @NonNull
  public final TextView tvTitleEpisodeTablet;

  @NonNull
  public final View vEpisodeSelectChannelModalOverlay;

  @NonNull
  public final View vOnlyPlayableOverlay;

  /**
   * Protected so the subclass setter can store the presenter, and Bindable so it counts as an
   * observable property of this binding; it starts as null, and getPresenter returns it as is.
   */
  @Bindable
  protected DetailTabletPresenter mPresenter;

  /**
   * getViewModel returns this field unchanged, and it stays null until something assigns it.
   */
  @Bindable
  protected DetailTabletPresenter.ViewModel mViewModel;

  /**
   * Arguments must follow the parameter order exactly, because several share a type, such as the
   * LetterCapTextView and TextView groups, and a swapped pair would still compile but bind the
   * wrong view. _localFieldCount goes to the base class, which uses it to size its table of
   * observed local fields.
   */
  protected FragmentDetailTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aboutCast, AppCompatTextView aboutCastTitle,
      AppCompatTextView aboutDirector, AppCompatTextView aboutDirectorTitle, TextView addPeriodical,
      AppCompatCheckBox cbOnlyPlayable, ConstraintLayout clEpisodesModalTablet,
      ConstraintLayout clEpisodesModalTabletTopPart, ComposeView composeView,
      CardView cvEpisodesModalTablet, AppCompatImageView detailActionButtonFavorite,
      AppCompatImageView detailActionButtonPlay,
      AppCompatImageView detailActionButtonPlayFromBeginning,
      AppCompatImageView detailActionButtonRecord, LetterCapTextView detailBroadcastingInfo,
      ConstraintLayout detailContainer, AppCompatTextView detailDescription1,
      AppCompatTextView detailDescription2, LetterCapTextView detailEpisodeName,
      LetterCapTextView detailErrorMessage, LetterCapTextView detailGenreCountryYear,
      LetterCapTextView detailMoreLess, AppCompatImageView detailPosterLarge,
      AppCompatImageView detailPosterLargePortrait, View detailPosterLargeShadow,
      View detailPosterLargeShadowMain, View detailPosterLargeShadowPortrait,
      ProgressBar detailProgress, AppCompatTextView detailRating,
      RecyclerView detailTabletEpisodesList, LetterCapTextView detailTabletEpisodesTitle,
      LetterCapTextView detailTabletSimilarTitle, LinearLayout detailTagGroup,
      LetterCapTextView detailTitle, LinearLayout llDetailActionButtons,
      LinearLayout llDetailTabletMain, LinearLayout llEpisodesOnlyPlayable,
      ScrollView scrollDetailTablet, RecyclerView seriesList, TextView tvBroadcastEpisodeTablet,
      TextView tvChannelEpisodeTablet, TextView tvDescriptionEpisodeTablet,
      TextView tvNameEpisodeTablet, TextView tvTitleEpisodeTablet,
      View vEpisodeSelectChannelModalOverlay, View vOnlyPlayableOverlay) {
    // Java requires the super call first, so the base class records the binding component and root
    // before any view field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutCast = aboutCast;
    this.aboutCastTitle = aboutCastTitle;
    this.aboutDirector = aboutDirector;
    this.aboutDirectorTitle = aboutDirectorTitle;
    this.addPeriodical = addPeriodical;
    this.cbOnlyPlayable = cbOnlyPlayable;
    this.clEpisodesModalTablet = clEpisodesModalTablet;
    this.clEpisodesModalTabletTopPart = clEpisodesModalTabletTopPart;
    this.composeView = composeView;
    this.cvEpisodesModalTablet = cvEpisodesModalTablet;
    this.detailActionButtonFavorite = detailActionButtonFavorite;
    this.detailActionButtonPlay = detailActionButtonPlay;
    this.detailActionButtonPlayFromBeginning = detailActionButtonPlayFromBeginning;
    this.detailActionButtonRecord = detailActionButtonRecord;
    this.detailBroadcastingInfo = detailBroadcastingInfo;
    this.detailContainer = detailContainer;
    this.detailDescription1 = detailDescription1;
    this.detailDescription2 = detailDescription2;
    this.detailEpisodeName = detailEpisodeName;
    this.detailErrorMessage = detailErrorMessage;
    this.detailGenreCountryYear = detailGenreCountryYear;
    this.detailMoreLess = detailMoreLess;
    this.detailPosterLarge = detailPosterLarge;
    this.detailPosterLargePortrait = detailPosterLargePortrait;
    this.detailPosterLargeShadow = detailPosterLargeShadow;
    this.detailPosterLargeShadowMain = detailPosterLargeShadowMain;
    this.detailPosterLargeShadowPortrait = detailPosterLargeShadowPortrait;
    this.detailProgress = detailProgress;
    this.detailRating = detailRating;
    this.detailTabletEpisodesList = detailTabletEpisodesList;
    this.detailTabletEpisodesTitle = detailTabletEpisodesTitle;
    this.detailTabletSimilarTitle = detailTabletSimilarTitle;
    this.detailTagGroup = detailTagGroup;
    this.detailTitle = detailTitle;
    this.llDetailActionButtons = llDetailActionButtons;
    this.llDetailTabletMain = llDetailTabletMain;
    this.llEpisodesOnlyPlayable = llEpisodesOnlyPlayable;
    this.scrollDetailTablet = scrollDetailTablet;
    this.seriesList = seriesList;
    this.tvBroadcastEpisodeTablet = tvBroadcastEpisodeTablet;
    this.tvChannelEpisodeTablet = tvChannelEpisodeTablet;
    this.tvDescriptionEpisodeTablet = tvDescriptionEpisodeTablet;
    this.tvNameEpisodeTablet = tvNameEpisodeTablet;
    this.tvTitleEpisodeTablet = tvTitleEpisodeTablet;
    this.vEpisodeSelectChannelModalOverlay = vEpisodeSelectChannelModalOverlay;
    this.vOnlyPlayableOverlay = vOnlyPlayableOverlay;
  }

  /**
   * Abstract so that the concrete binding stores the value in mPresenter and handles any
   * rebinding; null is accepted.
   */
  public abstract void setPresenter(@Nullable DetailTabletPresenter presenter);

  @Nullable
  public DetailTabletPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable DetailTabletPresenter.ViewModel viewModel);

  @Nullable
  public DetailTabletPresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_detail_tablet into a new binding. With attachToRoot true the view is added
   * to root; with false, root only supplies layout parameters, as LayoutInflater does. The default
   * component comes from DataBindingUtil.
   */
  @NonNull
  public static FragmentDetailTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass its own binding component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailTabletBinding>inflateInternal(inflater, R.layout.fragment_detail_tablet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDetailTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailTabletBinding>inflateInternal(inflater, R.layout.fragment_detail_tablet, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_detail_tablet, using the default
   * component.
   */
  public static FragmentDetailTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id, so this cast holds only as
    // long as that layout maps to a subclass of this type.
    return (FragmentDetailTabletBinding)bind(component, view, R.layout.fragment_detail_tablet);
  }
}
