/*
 * Declares the abstract binding for the recoring_bottom_bar layout: four view fields plus one
 * bindable HomePresenter.ViewModel that the subclass observes and renders. Callers obtain it
 * through inflate or bind, then supply a model with setViewModel.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class RecoringBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRecordingHours;

  @NonNull
  public final ProgressBar tvRecordingProgress;

  @NonNull
  public final LetterCapTextView tvRecordingSum;

  @NonNull
  public final LetterCapTextView tvRecordingUsed;

  /**
   * Holds the current model. It is protected because setViewModel in the subclass writes it, while
   * getViewModel here only reads it.
   */
  @Bindable
  protected HomePresenter.ViewModel mViewModel;

  /**
   * Receives the four views in field order: the container, the progress bar, then the sum label
   * and the used label.
   */
  protected RecoringBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRecordingHours, ProgressBar tvRecordingProgress,
      LetterCapTextView tvRecordingSum, LetterCapTextView tvRecordingUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRecordingHours = constraintRecordingHours;
    this.tvRecordingProgress = tvRecordingProgress;
    this.tvRecordingSum = tvRecordingSum;
    this.tvRecordingUsed = tvRecordingUsed;
  }

  /**
   * Left abstract so the implementation can register for the model's changes and schedule a rebind
   * as well as storing it. A null argument is allowed and clears the model.
   */
  public abstract void setViewModel(@Nullable HomePresenter.ViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before the first call.
   */
  @Nullable
  public HomePresenter.ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * All inflate and bind entry points resolve to R.layout.recoring_bottom_bar. The overloads
   * without a component use DataBindingUtil's default one.
   */
  @NonNull
  public static RecoringBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecoringBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecoringBottomBarBinding>inflateInternal(inflater, R.layout.recoring_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static RecoringBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecoringBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecoringBottomBarBinding>inflateInternal(inflater, R.layout.recoring_bottom_bar, null, false, component);
  }

  public static RecoringBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecoringBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecoringBottomBarBinding)bind(component, view, R.layout.recoring_bottom_bar);
  }
}
