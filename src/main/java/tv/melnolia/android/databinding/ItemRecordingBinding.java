/*
 * Base class for the item_recording row binding. It exposes the row's views as public final
 * fields, keeps three bindable variables and leaves their setters to a subclass. Static inflate
 * and bind methods create the binding for the item_recording layout through ViewDataBinding. The
 * overloads without a component pass on DataBindingUtil's default component.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import tv.melnolia.android.util.RecordingRVItem;
import tv.melnolia.common.model.entity.Recorded;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Base binding for one recording row; the root card is the view swiped away to delete it.
 */
public abstract class ItemRecordingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views passed in, in the same order as its parameters.
   */
  @NonNull
  public final CardView itemToSwipe;

  @NonNull
  public final ProgressBar progressItemRecording;

  @NonNull
  public final LetterCapTextView recordingDescription;

  @NonNull
  public final LetterCapTextView recordingDescription2;

  @NonNull
  public final AppCompatImageView recordingPoster;

  @NonNull
  public final ConstraintLayout recordingPosterConstraint;

  @NonNull
  public final LetterCapTextView recordingTitle;

  @NonNull
  public final AppCompatTextView tvRatingRecording;

  @Bindable
  protected RecordingRVItem mItem;

  @Bindable
  protected RecordingPresenter mPresenter;

  @Bindable
  protected Recorded mInner;

  /**
   * _localFieldCount is handed to ViewDataBinding and sets how many observable objects the
   * subclass can watch at once.
   */
  protected ItemRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView itemToSwipe, ProgressBar progressItemRecording,
      LetterCapTextView recordingDescription, LetterCapTextView recordingDescription2,
      AppCompatImageView recordingPoster, ConstraintLayout recordingPosterConstraint,
      LetterCapTextView recordingTitle, AppCompatTextView tvRatingRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemToSwipe = itemToSwipe;
    this.progressItemRecording = progressItemRecording;
    this.recordingDescription = recordingDescription;
    this.recordingDescription2 = recordingDescription2;
    this.recordingPoster = recordingPoster;
    this.recordingPosterConstraint = recordingPosterConstraint;
    this.recordingTitle = recordingTitle;
    this.tvRatingRecording = tvRatingRecording;
  }

  /**
   * Abstract because storing the item, and deciding whether that triggers a rebind, is left to the
   * layout's subclass.
   */
  public abstract void setItem(@Nullable RecordingRVItem item);

  @Nullable
  public RecordingRVItem getItem() {
    // Returns the stored value directly, and calling a getter never triggers a rebind.
    return mItem;
  }

  public abstract void setPresenter(@Nullable RecordingPresenter presenter);

  @Nullable
  public RecordingPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setInner(@Nullable Recorded inner);

  @Nullable
  public Recorded getInner() {
    return mInner;
  }

  @NonNull
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_recording tells inflateInternal which layout to inflate and which binding to
    // build for it.
    return ViewDataBinding.<ItemRecordingBinding>inflateInternal(inflater, R.layout.item_recording, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root to a parent itself.
    return ViewDataBinding.<ItemRecordingBinding>inflateInternal(inflater, R.layout.item_recording, null, false, component);
  }

  public static ItemRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that has already been inflated. The cast assumes that bind returns a binding of
    // this type for that layout.
    return (ItemRecordingBinding)bind(component, view, R.layout.item_recording);
  }
}
