/*
 * Declares the typed binding for one episode row of the tablet detail. It exposes ten views of
 * R.layout.item_episode_tablet as public fields and two bindable variables: an
 * EpisodeTabletItemViewModel.Real item and a DetailTabletPresenter. The constructor receives the
 * views already resolved by a concrete subclass and stores them, and the getters return the stored
 * variables. Setting the variables is left to that subclass. Static inflate and bind methods
 * create or look up the binding for this layout, using DataBindingUtil's default component when
 * none is given.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel;
import tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter;

/**
 * Base binding for one episode row of the tablet detail (R.layout.item_episode_tablet).
 */
public abstract class ItemEpisodeTabletBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final CardView cardItemBottom;

  @NonNull
  public final AppCompatImageView episodeInfoButton;

  @NonNull
  public final AppCompatImageView episodeMoreButton;

  @NonNull
  public final AppCompatImageView episodeRecordButton;

  @NonNull
  public final LinearLayout llEpisodeDetail;

  @NonNull
  public final ProgressBar progressItemBottom;

  @NonNull
  public final TextView tvBroadcastEpisodeTablet;

  @NonNull
  public final TextView tvChannelEpisodeTablet;

  @NonNull
  public final TextView tvNameEpisodeTablet;

  @NonNull
  public final TextView tvTitleEpisodeTablet;

  /**
   * Set through setItem and returned unchanged by getItem.
   */
  @Bindable
  protected EpisodeTabletItemViewModel.Real mItem;

  /**
   * Set through setPresenter and returned unchanged by getPresenter.
   */
  @Bindable
  protected DetailTabletPresenter mPresenter;

  /**
   * The views must be passed in this order, since each one is stored into the field at the same
   * position.
   */
  protected ItemEpisodeTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItemBottom, AppCompatImageView episodeInfoButton,
      AppCompatImageView episodeMoreButton, AppCompatImageView episodeRecordButton,
      LinearLayout llEpisodeDetail, ProgressBar progressItemBottom,
      TextView tvBroadcastEpisodeTablet, TextView tvChannelEpisodeTablet,
      TextView tvNameEpisodeTablet, TextView tvTitleEpisodeTablet) {
    // The root and the observed-field count go to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItemBottom = cardItemBottom;
    this.episodeInfoButton = episodeInfoButton;
    this.episodeMoreButton = episodeMoreButton;
    this.episodeRecordButton = episodeRecordButton;
    this.llEpisodeDetail = llEpisodeDetail;
    this.progressItemBottom = progressItemBottom;
    this.tvBroadcastEpisodeTablet = tvBroadcastEpisodeTablet;
    this.tvChannelEpisodeTablet = tvChannelEpisodeTablet;
    this.tvNameEpisodeTablet = tvNameEpisodeTablet;
    this.tvTitleEpisodeTablet = tvTitleEpisodeTablet;
  }

  public abstract void setItem(@Nullable EpisodeTabletItemViewModel.Real item);

  @Nullable
  public EpisodeTabletItemViewModel.Real getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable DetailTabletPresenter presenter);

  @Nullable
  public DetailTabletPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemEpisodeTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root or only takes root's layout
    // parameters.
    return ViewDataBinding.<ItemEpisodeTabletBinding>inflateInternal(inflater, R.layout.item_episode_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpisodeTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row is returned unattached.
    return ViewDataBinding.<ItemEpisodeTabletBinding>inflateInternal(inflater, R.layout.item_episode_tablet, null, false, component);
  }

  public static ItemEpisodeTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEpisodeTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows it to this type.
    return (ItemEpisodeTabletBinding)bind(component, view, R.layout.item_episode_tablet);
  }
}
