/*
 * Declares the view references and the two bindable variables of the recordings tab, with
 * factories that inflate or bind R.layout.fragment_recording. Fields annotated @Nullable can be
 * null depending on which layout variant was inflated, so callers must check them before use. The
 * presenter and view model are stored by the concrete subclass's setters. The getters here return
 * whatever was last set, or null before any call.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.recording.RecordingPresenter;
import tv.melnolia.android.view.base.search.SearchView;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Base binding for the recordings tab (R.layout.fragment_recording). The sw700dp variant has
 * no tabs, so the views of the recorded/periodic switch and the periodic list are null there.
 */
public abstract class FragmentRecordingBinding extends ViewDataBinding {
  @NonNull
  public final SearchView flLiveSearch;

  @Nullable
  public final ConstraintLayout periodic;

  @Nullable
  public final TextView periodicBadge;

  @Nullable
  public final RecyclerView periodicList;

  @Nullable
  public final TextView periodicText;

  @Nullable
  public final ConstraintLayout recorded;

  @Nullable
  public final TextView recordedBadge;

  @Nullable
  public final TextView recordedText;

  @NonNull
  public final RecyclerView recordingList;

  @NonNull
  public final ProgressBar recordingLoadingProgress;

  @Nullable
  public final ConstraintLayout switchLayout;

  @Nullable
  public final LetterCapTextView tvPeriodicRecordingEmpty;

  @NonNull
  public final LetterCapTextView tvRecordingEmpty;

  @Bindable
  protected RecordingPresenter mPresenter;

  /**
   * Follows the same pattern as mPresenter: it is written by the subclass's setViewModel and read
   * by getViewModel.
   */
  @Bindable
  protected RecordingPresenter.ViewModel mViewModel;

  /**
   * Each view argument is stored as handed over; an argument that arrives null leaves its final
   * field null for good.
   */
  protected FragmentRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView flLiveSearch, ConstraintLayout periodic, TextView periodicBadge,
      RecyclerView periodicList, TextView periodicText, ConstraintLayout recorded,
      TextView recordedBadge, TextView recordedText, RecyclerView recordingList,
      ProgressBar recordingLoadingProgress, ConstraintLayout switchLayout,
      LetterCapTextView tvPeriodicRecordingEmpty, LetterCapTextView tvRecordingEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLiveSearch = flLiveSearch;
    this.periodic = periodic;
    this.periodicBadge = periodicBadge;
    this.periodicList = periodicList;
    this.periodicText = periodicText;
    this.recorded = recorded;
    this.recordedBadge = recordedBadge;
    this.recordedText = recordedText;
    this.recordingList = recordingList;
    this.recordingLoadingProgress = recordingLoadingProgress;
    this.switchLayout = switchLayout;
    this.tvPeriodicRecordingEmpty = tvPeriodicRecordingEmpty;
    this.tvRecordingEmpty = tvRecordingEmpty;
  }

  /**
   * Abstract, so each concrete binding can store the presenter and schedule whatever rebinding its
   * own layout needs.
   */
  public abstract void setPresenter(@Nullable RecordingPresenter presenter);

  @Nullable
  public RecordingPresenter getPresenter() {
    // Returns null until setPresenter has been called with a value.
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable RecordingPresenter.ViewModel viewModel);

  @Nullable
  public RecordingPresenter.ViewModel getViewModel() {
    // Returns null until setViewModel is called; reading it does not trigger any rebinding.
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component that the deprecated overload would otherwise need
    // passed explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into the given parent and builds the concrete binding
    // for whichever resource variant of fragment_recording was selected.
    return ViewDataBinding.<FragmentRecordingBinding>inflateInternal(inflater, R.layout.fragment_recording, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached, and the caller adds
    // it to a container.
    return ViewDataBinding.<FragmentRecordingBinding>inflateInternal(inflater, R.layout.fragment_recording, null, false, component);
  }

  public static FragmentRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the concrete binding for a view already inflated from this layout and casts it to
    // the base type.
    return (FragmentRecordingBinding)bind(component, view, R.layout.fragment_recording);
  }
}
