/*
 * Keeps the tablet-width recording bar in step with a HomePresenter.ViewModel by observing the
 * model and rewriting only the views its changes affect. Setting the model, or a change
 * notification from it, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and tests them against masks that select the progress bar
 * and the two text views.
 */
package tv.melnolia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.home.HomePresenter;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.common.view.LetterCapTextView;

public class RecoringBottomBarBindingSw700dpImpl extends RecoringBottomBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits are 0x1 for the whole view model; 0x2, 0x4 and 0x8 for property ids 22, 27 and 28; and
     * 0x10 for a full refresh. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RecoringBottomBarBindingSw700dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are looked up from the inflated layout, at indexes 0 to 3, in the order the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecoringBottomBarBindingSw700dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which setViewModel uses for the view
        // model.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (LetterCapTextView) bindings[3]
            , (LetterCapTextView) bindings[2]
            );
        // The views are now held in fields, so the layout's binding tags on them are cleared.
        this.constraintRecordingHours.setTag(null);
        this.tvRecordingProgress.setTag(null);
        this.tvRecordingSum.setTag(null);
        this.tvRecordingUsed.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes every view because 0x10 is part of each mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks the one-time static bindings
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set since the last pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (30 == variableId) {
            setViewModel((HomePresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomePresenter.ViewModel ViewModel) {
        // Observes the new model in slot 0 before storing it, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three data masks, so a new model rewrites the progress bar and
            // both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HomePresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a change notification into a bit; any id other than 0, 22, 27 or 28 returns false and
     * no rebind follows.
     */
    private boolean onChangeViewModel(HomePresenter.ViewModel ViewModel, int fieldId) {
        // Id 0 means every property changed, so it is handled like a replaced model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a notification that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long remainingCapacityPercViewModel = 0;
        java.lang.String recordingsUsedAndroidStringRecordedUsedSpaceViewModelGetUsedHoursViewModelGetUsedMinutes = null;
        java.lang.String recordingsAvailableAndroidStringRecordedMaxSpaceViewModelGetAvailableHours = null;
        HomePresenter.ViewModel viewModel = mViewModel;
        long viewModelGetUsedMinutes = 0;
        long viewModelGetUsedHours = 0;
        long viewModelGetAvailableHours = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

                // Example: a change to property 27 leaves dirtyFlags at 0x4. Because 0x4 & 0x13
                // and 0x4 & 0x11 are both 0, only the used-time branch runs, and only
                // tvRecordingUsed is rewritten.
                if ((dirtyFlags & 0x13L) != 0) {
                        // With a null model every value stays 0, so the progress is set to 0 and
                        // both texts are formatted with zeros.
                        if (viewModel != null) {
                            // read viewModel.remainingCapacityPerc
                            remainingCapacityPercViewModel = viewModel.getRemainingCapacityPerc();
                        }
                }
                if ((dirtyFlags & 0x1dL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.usedMinutes
                            viewModelGetUsedMinutes = viewModel.getUsedMinutes();
                            // read viewModel.usedHours
                            viewModelGetUsedHours = viewModel.getUsedHours();
                        }

                        recordingsUsedAndroidStringRecordedUsedSpaceViewModelGetUsedHoursViewModelGetUsedMinutes = String.format(tvRecordingUsed.getResources().getString(R.string.recorded_used_space), viewModelGetUsedHours, viewModelGetUsedMinutes);
                }
                // Mask 0x11 holds only the whole-model and full-refresh bits, so the
                // available-hours text changes only when the model is replaced, fully notified or
                // invalidated.
                if ((dirtyFlags & 0x11L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.availableHours
                            viewModelGetAvailableHours = viewModel.getAvailableHours();
                        }

                        recordingsAvailableAndroidStringRecordedMaxSpaceViewModelGetAvailableHours = String.format(tvRecordingSum.getResources().getString(R.string.recorded_max_space), viewModelGetAvailableHours);
                }
        }
        // Its argument is a constant, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            DataBindingAdaptersKt.setGone(this.constraintRecordingHours, true);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            DataBindingAdaptersKt.setProgress(this.tvRecordingProgress, remainingCapacityPercViewModel);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.tvRecordingSum, recordingsAvailableAndroidStringRecordedMaxSpaceViewModelGetAvailableHours);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            TextViewBindingAdapter.setText(this.tvRecordingUsed, recordingsUsedAndroidStringRecordedUsedSpaceViewModelGetUsedHoursViewModelGetUsedMinutes);
        }
    }
}
