/*
 * Holds typed references to the views of the item_channel layout and the three bindable values a
 * row uses: a ChannelRVItem, a LivePresenter and its ViewModel. The constructor stores views
 * already resolved by a subclass. The setters are abstract, so that subclass decides how a new
 * value marks views for rebinding. The static inflate and bind methods create or attach a binding
 * for R.layout.item_channel, and the shorter overloads pass DataBindingUtil's default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.live.LivePresenter;
import tv.melnolia.android.util.ChannelRVItem;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemChannelBinding extends ViewDataBinding {
  @NonNull
  public final LetterCapTextView channelDescription;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final LetterCapTextView channelLive;

  @NonNull
  public final LetterCapTextView channelNumber;

  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final LinearLayout channelSubtitleWrapper;

  @NonNull
  public final AppCompatImageView channelThumbnail;

  @NonNull
  public final AppCompatImageView channelThumbnailLockedIcon;

  @NonNull
  public final LetterCapTextView channelTime;

  @NonNull
  public final LetterCapTextView channelTitle;

  @NonNull
  public final LetterCapTextView channelTitleRadio;

  @NonNull
  public final Group group;

  @NonNull
  public final ConstraintLayout itemToSwipe;

  @NonNull
  public final LetterCapTextView radioTitle;

  @NonNull
  public final AppCompatTextView tvRatingItemLive;

  @NonNull
  public final View viewRatingItemLive;

  /**
   * The three bindable values are kept here for the getters. Writes go through the abstract
   * setters so the subclass can schedule a rebind.
   */
  @Bindable
  protected ChannelRVItem mItem;

  @Bindable
  protected LivePresenter mPresenter;

  @Bindable
  protected LivePresenter.ViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observable slots. Every view argument is
   * stored exactly as given, and the fields are final, so a binding never swaps its views.
   */
  protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LetterCapTextView channelDescription, AppCompatImageView channelIcon,
      LetterCapTextView channelLive, LetterCapTextView channelNumber, ProgressBar channelProgress,
      LinearLayout channelSubtitleWrapper, AppCompatImageView channelThumbnail,
      AppCompatImageView channelThumbnailLockedIcon, LetterCapTextView channelTime,
      LetterCapTextView channelTitle, LetterCapTextView channelTitleRadio, Group group,
      ConstraintLayout itemToSwipe, LetterCapTextView radioTitle, AppCompatTextView tvRatingItemLive,
      View viewRatingItemLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelDescription = channelDescription;
    this.channelIcon = channelIcon;
    this.channelLive = channelLive;
    this.channelNumber = channelNumber;
    this.channelProgress = channelProgress;
    this.channelSubtitleWrapper = channelSubtitleWrapper;
    this.channelThumbnail = channelThumbnail;
    this.channelThumbnailLockedIcon = channelThumbnailLockedIcon;
    this.channelTime = channelTime;
    this.channelTitle = channelTitle;
    this.channelTitleRadio = channelTitleRadio;
    this.group = group;
    this.itemToSwipe = itemToSwipe;
    this.radioTitle = radioTitle;
    this.tvRatingItemLive = tvRatingItemLive;
    this.viewRatingItemLive = viewRatingItemLive;
  }

  @Nullable
  public ChannelRVItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable ChannelRVItem item);

  @Nullable
  public LivePresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(@Nullable LivePresenter presenter);

  @Nullable
  public LivePresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LivePresenter.ViewModel viewModel);

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding made for it. With
    // attachToRoot true, the new row is added to root.
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and the root layout parameters in the
    // file are not resolved against any container.
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, null, false, component);
  }

  public static ItemChannelBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_channel instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast assumes
    // that binding is this type.
    return (ItemChannelBinding)bind(component, view, R.layout.item_channel);
  }
}
