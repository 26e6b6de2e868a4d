/*
 * Keeps the recording bar's views in sync with a HomePresenter.ViewModel. Setting the model, or
 * receiving a change from it or from its isRecording and isRecordingRecorded observables, ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * recomputes only the outputs whose masks they hit. The three observed objects are tracked as
 * local fields 0 to 2, the same ids onFieldChange switches on, and the mapping at the end of the
 * class says what each bit means.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;

public class RecoringBottomBarBindingImpl extends RecoringBottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the container is found by id. The 4 stored for it is its slot in the bindings array,
     * while slots 0 to 3 are filled from views carrying binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraint_recording_hours, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecoringBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 views. The private constructor reads
        // fixed slots from that array, so the size and slot numbers must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecoringBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observables: the model and its two booleans. The casts take
        // the container from slot 4, the progress bar from slot 1, and the sum and used labels
        // from slots 3 and 2.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[3]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed to find these views during mapBindings, so they are cleared
        // once the views are stored.
        this.mboundView0.setTag(null);
        this.tvRecordingProgress.setTag(null);
        this.tvRecordingSum.setTag(null);
        this.tvRecordingUsed.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set. invalidateAll narrows it to the single 0x40 bit,
        // which each mask in executeBindings contains (0x4c, 0x74, 0x47, 0x44), so the first pass
        // computes all four outputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 30 is the viewModel variable, the same id announced by setViewModel. Any other id
        // returns false, meaning not handled.
        boolean variableSet = true;
        // 30: viewModel
        if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.home.HomePresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.home.HomePresenter.ViewModel ViewModel) {
        // Moves local field 2 to the new model so its property changes arrive in onFieldChange. It
        // then stores the model and sets bit 0x4, which every output mask contains, so replacing
        // the model refreshes the whole bar.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is isRecordingRecorded, 1 is isRecording and 2 is the model. Each handler
        // returns true only when it set a dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRecordingRecorded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsRecording((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((tv.melnolia.android.ui.home.HomePresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRecordingRecorded(androidx.databinding.ObservableBoolean ViewModelIsRecordingRecorded, int fieldId) {
        // fieldId 0 denotes a change to the whole observable, which is what every set() on an
        // ObservableBoolean reports. Bit 0x1 makes the visibility expression recompute.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecording(androidx.databinding.ObservableBoolean ViewModelIsRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.home.HomePresenter.ViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x4, the same as a new model. Ids 22, 27 and 28 set bits 0x8,
        // 0x10 and 0x20, which the flag list ties to remainingCapacityPerc and the used hours and
        // minutes, so each of those notifications refreshes only the outputs that read it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.home.HomePresenter.ViewModel viewModel = mViewModel;
        long viewModelRemainingCapacityPerc = 0;
        long viewModelUsedMinutes = 0;
        long viewModelUsedHours = 0;
        long viewModelAvailableHours = 0;
        java.lang.String stringFormatRecordedUsedSpace = null;
        java.lang.String stringFormatRecordedMaxSpace = null;
        androidx.databinding.ObservableBoolean viewModelIsRecording = null;
        androidx.databinding.ObservableBoolean viewModelIsRecordingRecorded = null;
        boolean viewModelIsRecordingGet = false;
        boolean viewModelIsRecordingNot = false;
        boolean viewModelIsRecordingRecordedGet = false;
        boolean viewModelIsRecordingRecordedNot = false;
        boolean viewModelIsRecordingNotTrueViewModelIsRecordingRecordedNot = false;

        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: if only remainingCapacityPerc changed, dirtyFlags is 0x8. That hits 0x4c
            // and misses 0x74, 0x47 and 0x44, so only the progress bar updates. With a null model
            // the value stays 0.
            if ((dirtyFlags & 0x4cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.remainingCapacityPerc
                    viewModelRemainingCapacityPerc = viewModel.getRemainingCapacityPerc();
                }
            }
            if ((dirtyFlags & 0x74L) != 0) {
                if (viewModel != null) {
                    // read viewModel.usedMinutes
                    viewModelUsedMinutes = viewModel.getUsedMinutes();
                    // read viewModel.usedHours
                    viewModelUsedHours = viewModel.getUsedHours();
                }
                // This runs even with a null model, giving 0 hours and 0 minutes. The resource
                // string must take two integer arguments, hours first, and String.format uses the
                // default locale.
                stringFormatRecordedUsedSpace = java.lang.String.format(tvRecordingUsed.getResources().getString(R.string.recorded_used_space), viewModelUsedHours, viewModelUsedMinutes);
            }
            if ((dirtyFlags & 0x47L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRecording()
                    viewModelIsRecording = viewModel.isRecording();
                }
                // Moves local field 1 to the current isRecording observable. Passing null when
                // there is no model drops the listener left over from an earlier model.
                updateRegistration(1, viewModelIsRecording);

                if (viewModelIsRecording != null) {
                    // read viewModel.isRecording.get()
                    viewModelIsRecordingGet = viewModelIsRecording.get();
                }

                // read !viewModel.isRecording.get()
                viewModelIsRecordingNot = !viewModelIsRecordingGet;
                // Records which branch of the visibility expression applies: 0x80 when recording,
                // so isRecordingRecorded must be read below, and 0x100 when not recording.
                if ((dirtyFlags & 0x47L) != 0) {
                    if (viewModelIsRecordingNot) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (viewModel != null) {
                    // read viewModel.availableHours
                    viewModelAvailableHours = viewModel.getAvailableHours();
                }
                // availableHours is the only format argument and is 0 when the model is null.
                stringFormatRecordedMaxSpace = java.lang.String.format(tvRecordingSum.getResources().getString(R.string.recorded_max_space), viewModelAvailableHours);
            }
        }
        // isRecordingRecorded is only needed while recording is running
        if ((dirtyFlags & 0x80L) != 0) {
                // Example: with isRecording true and isRecordingRecorded false, 0x80 is set, so
                // this block registers local field 0 and the negation below becomes true.
                if (viewModel != null) {
                    // read viewModel.isRecordingRecorded()
                    viewModelIsRecordingRecorded = viewModel.isRecordingRecorded();
                }
                updateRegistration(0, viewModelIsRecordingRecorded);

                if (viewModelIsRecordingRecorded != null) {
                    // read viewModel.isRecordingRecorded.get()
                    viewModelIsRecordingRecordedGet = viewModelIsRecordingRecorded.get();
                }

                // read !viewModel.isRecordingRecorded.get()
                viewModelIsRecordingRecordedNot = !viewModelIsRecordingRecordedGet;
        }

        // When not recording, the result is true without consulting isRecordingRecorded. When
        // recording, it equals !isRecordingRecorded. So false results only when both are true.
        if ((dirtyFlags & 0x47L) != 0) {
                // read !viewModel.isRecording.get() ? true : !viewModel.isRecordingRecorded.get()
                viewModelIsRecordingNotTrueViewModelIsRecordingRecordedNot = ((viewModelIsRecordingNot) ? (true) : (viewModelIsRecordingRecordedNot));
        }
        if ((dirtyFlags & 0x47L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView0, viewModelIsRecordingNotTrueViewModelIsRecordingRecordedNot);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Passes the percentage as a long to the app's setProgress adapter rather than calling
            // ProgressBar.setProgress(int) directly.
            tv.melnolia.android.util.DataBindingAdaptersKt.setProgress(this.tvRecordingProgress, viewModelRemainingCapacityPerc);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordingSum, stringFormatRecordedMaxSpace);
        }
        // The used-space label refreshes on a new model or on either used-time notification (0x10
        // or 0x20), the same mask that built its string.
        if ((dirtyFlags & 0x74L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordingUsed, stringFormatRecordedUsedSpace);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRecordingRecorded
        flag 1 (0x2L): viewModel.isRecording
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.remainingCapacityPerc
        flags 4-5 (0x10L, 0x20L): viewModel.usedHours, viewModel.usedMinutes
        flag 6 (0x40L): null
        flag 7 (0x80L): !viewModel.isRecording.get() is false
        flag 8 (0x100L): !viewModel.isRecording.get() is true
    flag mapping end*/
}
