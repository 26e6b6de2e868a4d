/*
 * Holds direct, typed references to the views of the player_controls layout, so callers reach them
 * as fields instead of looking them up by id. An instance comes from one of the static inflate
 * methods, which create the layout, or from bind, which wraps a view already created from it.
 * Either way, a concrete subclass passes the views to the protected constructor, which stores each
 * one in a final field. The class declares no bindable variables, so it carries no data of its own
 * and only exposes views.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import tv.melnolia.android.R;
import tv.melnolia.android.view.player.MenuView;
import tv.melnolia.android.view.player.PlayerSeekbar;
import tv.melnolia.android.view.player.osd.OsdView;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * The class is abstract, so it is never created with new. Instances come from inflate or bind,
 * which return an object of a concrete subclass typed as this class.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
  /**
   * Each field below is final, set exactly once by the constructor, and marked NonNull, so code
   * may use it without a null check. A field's declared type limits what can be called on it
   * without a cast. btnAdSkip, for instance, is a plain TextView, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView btnAdSkip;

  @NonNull
  public final ConstraintLayout constraintDoubleclickNext;

  @NonNull
  public final ConstraintLayout constraintDoubleclickPrev;

  @NonNull
  public final ConstraintLayout dragPanel;

  @NonNull
  public final ConstraintLayout exomediaMainLayout;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout frameOsdNextCircle;

  @NonNull
  public final FrameLayout frameOsdPrevCircle;

  @NonNull
  public final ConstraintLayout internalExoBottom;

  @NonNull
  public final ConstraintLayout internalExoBottomAd;

  @NonNull
  public final LinearLayout internalExoCenter;

  @NonNull
  public final AppCompatImageView internalExoClose;

  @NonNull
  public final AppCompatImageView internalExoCloseAd;

  @NonNull
  public final AppCompatImageView internalExoCloseConcurrentStream;

  @NonNull
  public final AppCompatImageView internalExoClosePrerollPauseAd;

  @NonNull
  public final ConstraintLayout internalExoConcurrentStreamLayout;

  /**
   * LetterCapTextView comes from the shared common view package. Several labels use it while
   * others use TextView or AppCompatTextView. If a label's element in the layout changes, the
   * field type here must change with it, because the constructor accepts only this type in that
   * position.
   */
  @NonNull
  public final LetterCapTextView internalExoDuration;

  @NonNull
  public final LetterCapTextView internalExoEpisodeName;

  @NonNull
  public final AppCompatImageButton internalExoExpand;

  @NonNull
  public final FrameLayout internalExoFlPreview;

  @NonNull
  public final AppCompatImageView internalExoInfo;

  @NonNull
  public final ProgressBar internalExoLoading;

  @NonNull
  public final AppCompatImageView internalExoMinimizeMaximize;

  @NonNull
  public final AppCompatImageView internalExoPip;

  @NonNull
  public final AppCompatImageButton internalExoPlay;

  @NonNull
  public final CardView internalExoPreview;

  /**
   * A ViewSwitcher holds two children and displays one at a time. Changing what it shows goes
   * through its children and showNext or showPrevious, not through a single image view.
   */
  @NonNull
  public final ViewSwitcher internalExoPreviewImage;

  @NonNull
  public final LetterCapTextView internalExoPreviewPosition;

  /**
   * This field is typed as the app's own PlayerSeekbar from the player view package rather than a
   * framework seek bar, so seek handling goes through that class's API.
   */
  @NonNull
  public final PlayerSeekbar internalExoProgress;

  @NonNull
  public final AppCompatImageView internalExoRecord;

  @NonNull
  public final AppCompatImageView internalExoSettings;

  @NonNull
  public final ConstraintLayout internalExoSleepWrapper;

  @NonNull
  public final LetterCapTextView internalExoSubtitleLandscape;

  @NonNull
  public final LetterCapTextView internalExoSubtitlePortrait;

  @NonNull
  public final TextView internalExoTextConcurrentStream;

  @NonNull
  public final TextView internalExoTextNextUpdateConcurrentStream;

  @NonNull
  public final LetterCapTextView internalExoTitle;

  @NonNull
  public final ConstraintLayout internalExoTop;

  @NonNull
  public final ConstraintLayout internalExoTopAd;

  @NonNull
  public final ConstraintLayout internalExoTopConcurrentStream;

  @NonNull
  public final AppCompatImageView ivNextDoubleckick;

  @NonNull
  public final AppCompatImageView ivPrerollPauseAd;

  @NonNull
  public final AppCompatImageView ivPrevDoubleckick;

  @NonNull
  public final LinearLayout llBotomBarAd;

  @NonNull
  public final LinearLayout llBottomIcons;

  @NonNull
  public final LinearLayout llTopBarIcons;

  /**
   * This is the androidx MediaRouteButton, the library's button for choosing a media route such as
   * a cast device.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  /**
   * menuView and slidingLayout use the app's MenuView and OsdView types from the player package.
   * slidingLayout is declared as OsdView, so OsdView's API is what callers get through it.
   */
  @NonNull
  public final MenuView menuView;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final AppCompatImageButton playerNext;

  @NonNull
  public final AppCompatImageButton playerPrevious;

  /**
   * A RecyclerView draws no items until it has an adapter and a layout manager. Nothing in this
   * class supplies either, so the code that owns the binding must attach them.
   */
  @NonNull
  public final RecyclerView rvBottomPanel;

  @NonNull
  public final OsdView slidingLayout;

  @NonNull
  public final LetterCapTextView titleDragPanelTop;

  @NonNull
  public final AppCompatTextView tvAdFreeSeek;

  @NonNull
  public final AppCompatTextView tvAdText;

  @NonNull
  public final TextView tvDoubleclickNext;

  @NonNull
  public final TextView tvDoubleclickPrev;

  /**
   * The OSD background, circle and seconds entries are declared as plain View, so only View
   * methods such as setVisibility, setAlpha and animate() can be called without a cast. The Next
   * and Prev sets have matching members: a circle, two ToAnimate views and a seconds view.
   */
  @NonNull
  public final View viewOsdBg;

  @NonNull
  public final View viewOsdNextCircle;

  @NonNull
  public final View viewOsdNextCircleToAnimate;

  @NonNull
  public final View viewOsdNextCircleToAnimate2;

  @NonNull
  public final View viewOsdNextSeconds;

  @NonNull
  public final View viewOsdPrevCircle;

  @NonNull
  public final View viewOsdPrevCircleToAnimate;

  @NonNull
  public final View viewOsdPrevCircleToAnimate2;

  @NonNull
  public final View viewOsdPrevSeconds;

  /**
   * The first three arguments (binding component, root view and local observable count) go to
   * ViewDataBinding. They are followed by one view per field, in the order the fields are
   * declared. Many fields share a type, so swapping two same-typed arguments still compiles but
   * wires the wrong views.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdSkip, ConstraintLayout constraintDoubleclickNext,
      ConstraintLayout constraintDoubleclickPrev, ConstraintLayout dragPanel,
      ConstraintLayout exomediaMainLayout, FrameLayout flProgress,
      FrameLayout frameOsdNextCircle, FrameLayout frameOsdPrevCircle,
      ConstraintLayout internalExoBottom, ConstraintLayout internalExoBottomAd,
      LinearLayout internalExoCenter, AppCompatImageView internalExoClose,
      AppCompatImageView internalExoCloseAd, AppCompatImageView internalExoCloseConcurrentStream,
      AppCompatImageView internalExoClosePrerollPauseAd,
      ConstraintLayout internalExoConcurrentStreamLayout, LetterCapTextView internalExoDuration,
      LetterCapTextView internalExoEpisodeName, AppCompatImageButton internalExoExpand,
      FrameLayout internalExoFlPreview, AppCompatImageView internalExoInfo,
      ProgressBar internalExoLoading, AppCompatImageView internalExoMinimizeMaximize,
      AppCompatImageView internalExoPip, AppCompatImageButton internalExoPlay,
      CardView internalExoPreview, ViewSwitcher internalExoPreviewImage,
      LetterCapTextView internalExoPreviewPosition, PlayerSeekbar internalExoProgress,
      AppCompatImageView internalExoRecord, AppCompatImageView internalExoSettings,
      ConstraintLayout internalExoSleepWrapper, LetterCapTextView internalExoSubtitleLandscape,
      LetterCapTextView internalExoSubtitlePortrait, TextView internalExoTextConcurrentStream,
      TextView internalExoTextNextUpdateConcurrentStream, LetterCapTextView internalExoTitle,
      ConstraintLayout internalExoTop, ConstraintLayout internalExoTopAd,
      ConstraintLayout internalExoTopConcurrentStream, AppCompatImageView ivNextDoubleckick,
      AppCompatImageView ivPrerollPauseAd, AppCompatImageView ivPrevDoubleckick,
      LinearLayout llBotomBarAd, LinearLayout llBottomIcons, LinearLayout llTopBarIcons,
      MediaRouteButton mediaRouteButton, MenuView menuView, LinearLayout panelBottom,
      AppCompatImageButton playerNext, AppCompatImageButton playerPrevious,
      RecyclerView rvBottomPanel, OsdView slidingLayout, LetterCapTextView titleDragPanelTop,
      AppCompatTextView tvAdFreeSeek, AppCompatTextView tvAdText, TextView tvDoubleclickNext,
      TextView tvDoubleclickPrev, View viewOsdBg, View viewOsdNextCircle,
      View viewOsdNextCircleToAnimate, View viewOsdNextCircleToAnimate2, View viewOsdNextSeconds,
      View viewOsdPrevCircle, View viewOsdPrevCircleToAnimate, View viewOsdPrevCircleToAnimate2,
      View viewOsdPrevSeconds) {
    // Java requires the superclass constructor to run first. ViewDataBinding keeps the component,
    // the root and the count of local observables.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no checks, so a null passed for any view lands in a NonNull
    // field and only fails when that field is used.
    this.btnAdSkip = btnAdSkip;
    this.constraintDoubleclickNext = constraintDoubleclickNext;
    this.constraintDoubleclickPrev = constraintDoubleclickPrev;
    this.dragPanel = dragPanel;
    this.exomediaMainLayout = exomediaMainLayout;
    this.flProgress = flProgress;
    this.frameOsdNextCircle = frameOsdNextCircle;
    this.frameOsdPrevCircle = frameOsdPrevCircle;
    this.internalExoBottom = internalExoBottom;
    this.internalExoBottomAd = internalExoBottomAd;
    this.internalExoCenter = internalExoCenter;
    this.internalExoClose = internalExoClose;
    this.internalExoCloseAd = internalExoCloseAd;
    this.internalExoCloseConcurrentStream = internalExoCloseConcurrentStream;
    this.internalExoClosePrerollPauseAd = internalExoClosePrerollPauseAd;
    this.internalExoConcurrentStreamLayout = internalExoConcurrentStreamLayout;
    this.internalExoDuration = internalExoDuration;
    this.internalExoEpisodeName = internalExoEpisodeName;
    this.internalExoExpand = internalExoExpand;
    this.internalExoFlPreview = internalExoFlPreview;
    this.internalExoInfo = internalExoInfo;
    this.internalExoLoading = internalExoLoading;
    this.internalExoMinimizeMaximize = internalExoMinimizeMaximize;
    this.internalExoPip = internalExoPip;
    this.internalExoPlay = internalExoPlay;
    this.internalExoPreview = internalExoPreview;
    this.internalExoPreviewImage = internalExoPreviewImage;
    this.internalExoPreviewPosition = internalExoPreviewPosition;
    this.internalExoProgress = internalExoProgress;
    this.internalExoRecord = internalExoRecord;
    this.internalExoSettings = internalExoSettings;
    this.internalExoSleepWrapper = internalExoSleepWrapper;
    this.internalExoSubtitleLandscape = internalExoSubtitleLandscape;
    this.internalExoSubtitlePortrait = internalExoSubtitlePortrait;
    this.internalExoTextConcurrentStream = internalExoTextConcurrentStream;
    this.internalExoTextNextUpdateConcurrentStream = internalExoTextNextUpdateConcurrentStream;
    this.internalExoTitle = internalExoTitle;
    this.internalExoTop = internalExoTop;
    this.internalExoTopAd = internalExoTopAd;
    this.internalExoTopConcurrentStream = internalExoTopConcurrentStream;
    this.ivNextDoubleckick = ivNextDoubleckick;
    this.ivPrerollPauseAd = ivPrerollPauseAd;
    this.ivPrevDoubleckick = ivPrevDoubleckick;
    this.llBotomBarAd = llBotomBarAd;
    this.llBottomIcons = llBottomIcons;
    this.llTopBarIcons = llTopBarIcons;
    this.mediaRouteButton = mediaRouteButton;
    this.menuView = menuView;
    this.panelBottom = panelBottom;
    this.playerNext = playerNext;
    this.playerPrevious = playerPrevious;
    this.rvBottomPanel = rvBottomPanel;
    this.slidingLayout = slidingLayout;
    this.titleDragPanelTop = titleDragPanelTop;
    this.tvAdFreeSeek = tvAdFreeSeek;
    this.tvAdText = tvAdText;
    this.tvDoubleclickNext = tvDoubleclickNext;
    this.tvDoubleclickPrev = tvDoubleclickPrev;
    this.viewOsdBg = viewOsdBg;
    this.viewOsdNextCircle = viewOsdNextCircle;
    this.viewOsdNextCircleToAnimate = viewOsdNextCircleToAnimate;
    this.viewOsdNextCircleToAnimate2 = viewOsdNextCircleToAnimate2;
    this.viewOsdNextSeconds = viewOsdNextSeconds;
    this.viewOsdPrevCircle = viewOsdPrevCircle;
    this.viewOsdPrevCircleToAnimate = viewOsdPrevCircleToAnimate;
    this.viewOsdPrevCircleToAnimate2 = viewOsdPrevCircleToAnimate2;
    this.viewOsdPrevSeconds = viewOsdPrevSeconds;
  }

  /**
   * Inflates player_controls under the given parent using DataBindingUtil's default component.
   * With attachToRoot false, the parent only supplies layout parameters and the new view is not
   * added to it.
   */
  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit binding component and is deprecated. The non-deprecated
   * overloads reach the same inflation by passing DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.player_controls and returns the binding tied to its root.
    // The type argument fixes the result to this class.
    return ViewDataBinding.<PlayerControlsBinding>inflateInternal(inflater, R.layout.player_controls, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is always inflated standalone, whatever
    // component is supplied.
    return ViewDataBinding.<PlayerControlsBinding>inflateInternal(inflater, R.layout.player_controls, null, false, component);
  }

  /**
   * Wraps a view already inflated from player_controls instead of inflating a new one, using the
   * default component.
   */
  public static PlayerControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view against the player_controls layout id and casts the result to this class,
    // so the view passed should be the root of that layout.
    return (PlayerControlsBinding)bind(component, view, R.layout.player_controls);
  }
}
