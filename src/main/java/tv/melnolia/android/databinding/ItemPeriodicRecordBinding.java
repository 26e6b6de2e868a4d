/*
 * Binding base for item_periodic_record, a card row with a poster, title, description and rating
 * text. It carries three bindable variables: a PeriodicRecordingRVItem item, a PeriodicRecord
 * inner and a RecordingPresenter. Their setters are abstract and their getters return the values
 * last stored. Each inflate and bind overload resolves to inflateInternal or bind with
 * R.layout.item_periodic_record, and overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.recording.RecordingPresenter;
import tv.melnolia.android.util.PeriodicRecordingRVItem;
import tv.melnolia.common.model.entity.PeriodicRecord;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemPeriodicRecordBinding extends ViewDataBinding {
  @NonNull
  public final CardView itemToSwipe;

  @NonNull
  public final LetterCapTextView recordingDescription;

  @NonNull
  public final AppCompatImageView recordingPoster;

  @NonNull
  public final ConstraintLayout recordingPosterConstraint;

  @NonNull
  public final LetterCapTextView recordingTitle;

  @NonNull
  public final AppCompatTextView tvRatingRecording;

  /**
   * Holds the list item last passed to setItem, or null before any set.
   */
  @Bindable
  protected PeriodicRecordingRVItem mItem;

  /**
   * Stored separately from mItem; setting one here does not fill in the other, so callers set
   * both.
   */
  @Bindable
  protected PeriodicRecord mInner;

  /**
   * Holds the presenter last passed to setPresenter, or null until one is given.
   */
  @Bindable
  protected RecordingPresenter mPresenter;

  /**
   * Receives the views already found and cast, and only stores them in the public final fields.
   */
  protected ItemPeriodicRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView itemToSwipe, LetterCapTextView recordingDescription,
      AppCompatImageView recordingPoster, ConstraintLayout recordingPosterConstraint,
      LetterCapTextView recordingTitle, AppCompatTextView tvRatingRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemToSwipe = itemToSwipe;
    this.recordingDescription = recordingDescription;
    this.recordingPoster = recordingPoster;
    this.recordingPosterConstraint = recordingPosterConstraint;
    this.recordingTitle = recordingTitle;
    this.tvRatingRecording = tvRatingRecording;
  }

  /**
   * Abstract; the subclass decides how a new item is stored and when views are refreshed.
   */
  public abstract void setItem(@Nullable PeriodicRecordingRVItem Item);

  @Nullable
  public PeriodicRecordingRVItem getItem() {
    return mItem;
  }

  /**
   * Abstract setter for the record, kept apart from the list item.
   */
  public abstract void setInner(@Nullable PeriodicRecord Inner);

  @Nullable
  public PeriodicRecord getInner() {
    return mInner;
  }

  /**
   * Abstract setter for the presenter; getPresenter returns null until this is called.
   */
  public abstract void setPresenter(@Nullable RecordingPresenter Presenter);

  @Nullable
  public RecordingPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemPeriodicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeriodicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and with false root only supplies layout
    // params.
    return ViewDataBinding.<ItemPeriodicRecordBinding>inflateInternal(inflater, R.layout.item_periodic_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPeriodicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeriodicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, as with a null root and attachToRoot false.
    return ViewDataBinding.<ItemPeriodicRecordBinding>inflateInternal(inflater, R.layout.item_periodic_record, null, false, component);
  }

  public static ItemPeriodicRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPeriodicRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_periodic_record for this cast to hold.
    return (ItemPeriodicRecordBinding)bind(component, view, R.layout.item_periodic_record);
  }
}
