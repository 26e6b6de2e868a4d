/*
 * Binds the recordings screen layout to a RecordingPresenter and its ViewModel, keeping two
 * tab-like lists (recorded and periodic recordings), their count badges, empty messages, loading
 * spinner and search bar in step with the model. Setters and observable-change callbacks only set
 * bits in mDirtyFlags under a lock and then ask for a rebind. executeBindings later takes and
 * clears those bits, recomputes just the values whose inputs changed, and pushes them into the
 * views. Clicks on the two tab labels come back through _internalCallbackOnClick and are forwarded
 * to the presenter. The constructor maps every view before invalidateAll asks for the first full
 * bind.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.recording.RecordingPresenter;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.MutableDiffObservableList;
import tv.melnolia.android.util.PeriodicRecordingRVItem;
import tv.melnolia.android.util.RecordingRVItem;
import tv.melnolia.common.util.Config;

/**
 * Holds the view references, the two variables and a 64-bit dirty word. It also acts as the click
 * target for both tab labels, which is why it implements the callback listener.
 */
public class FragmentRecordingBindingImpl extends FragmentRecordingBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so view mapping only walks this layout's own hierarchy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expressions are found by resource id and placed into fixed slots of
        // the bindings array. Here that is slot 12 for the recorded container and slot 13 for the
        // periodic container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recorded, 12);
        sViewsWithIds.put(R.id.periodic, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback51;
    /**
     * Each callback carries a source id (1 or 2) that _internalCallbackOnClick uses to tell the
     * recorded label from the periodic label.
     */
    private final android.view.View.OnClickListener mCallback52;

    /**
     * Maps the root hierarchy into a 14-slot array: slot 0 is the root ConstraintLayout, slots 1
     * to 11 are the bound views, and slots 12 and 13 are the id-only containers.
     */
    public FragmentRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots (0 to 3) that updateRegistration and
        // onFieldChange use. The casts must match the slot each view was mapped into.
        super(bindingComponent, root, 4
            , (tv.melnolia.android.view.base.search.SearchView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[11]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[10]
            );
        // Clears the tag each bound view carried for mapping, so the tag is free for other uses
        // once the view is found.
        this.flLiveSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.periodicBadge.setTag(null);
        this.periodicList.setTag(null);
        this.periodicText.setTag(null);
        this.recordedBadge.setTag(null);
        this.recordedText.setTag(null);
        this.recordingList.setTag(null);
        this.recordingLoadingProgress.setTag(null);
        this.switchLayout.setTag(null);
        this.tvPeriodicRecordingEmpty.setTag(null);
        this.tvRecordingEmpty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        mCallback52 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        // Field initialisers run before this line, so the all-ones initial value of mDirtyFlags is
        // replaced here by the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone stands for "everything". Every mask tested in executeBindings
                // includes it, so one pass recomputes and applies every value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed; the lock pairs
            // with the writers of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 18 selects the presenter and id 30 the view model. Any other id returns
        // false so the caller knows this binding did not take the value.
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.recording.RecordingPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter Presenter) {
        // No listener is registered on the presenter, so changes inside it, such as its config,
        // reach the views only when some other bit forces the presenter-dependent blocks to rerun.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel ViewModel) {
        // Registering in slot 3 unhooks any previous view model and listens to the new one, so its
        // property changes arrive in onChangeViewModel. Passing null just unhooks.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot 0 to 3 to its handler. A true return means a bit
        // was set, which makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecordedSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((tv.melnolia.android.util.MutableDiffObservableList<tv.melnolia.android.util.RecordingRVItem>) object, fieldId);
            case 2 :
                return onChangeViewModelPeriodicItems((tv.melnolia.android.util.MutableDiffObservableList<tv.melnolia.android.util.PeriodicRecordingRVItem>) object, fieldId);
            case 3 :
                return onChangeViewModel((tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecordedSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRecordedSelected, int fieldId) {
        // Field id 0 marks the whole observed object as changed; other ids are ignored and produce
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(tv.melnolia.android.util.MutableDiffObservableList<tv.melnolia.android.util.RecordingRVItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriodicItems(tv.melnolia.android.util.MutableDiffObservableList<tv.melnolia.android.util.PeriodicRecordingRVItem> ViewModelPeriodicItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel ViewModel, int fieldId) {
        // Id 0 means the whole view model changed and sets the same bit as setViewModel, while the
        // loaded and loading properties get their own bits so only their dependent views update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.loaded
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewModel.loading
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the pending bits and clears them under the lock. Changes that arrive
        // while views are being updated set fresh bits and cause another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingPresenter presenter = mPresenter;
        RecordingPresenter.ViewModel viewModel = mViewModel;
        Config presenterConfig = null;
        int presenterConfigGetPeriodicPvrTotalCount = 0;
        boolean switchLayoutGone = false;
        boolean viewModelLoaded = false;
        boolean viewModelNotLoaded = false;
        ObservableField<Boolean> viewModelRecordedSelected = null;
        Boolean viewModelRecordedSelectedBoolean = null;
        boolean recordedSelected = false;
        boolean notRecordedSelected = false;
        boolean periodicSelected = false;
        int recordedTextTint = 0;
        int recordedBadgeTint = 0;
        int recordedTextColor = 0;
        int periodicTextTint = 0;
        int periodicBadgeTint = 0;
        int periodicTextColor = 0;
        MutableDiffObservableList viewModelItems = null;
        MutableDiffObservableList viewModelPeriodicItems = null;
        String recordedBadgeText = null;
        String periodicBadgeText = null;
        boolean itemsNotEmpty = false;
        boolean periodicItemsNotEmpty = false;
        boolean loadingProgressGone = false;
        OnItemBind<RecordingRVItem> viewModelItemBinding = null;
        OnItemBind<PeriodicRecordingRVItem> viewModelPeriodicItemBinding = null;
        boolean periodicItemsLoaded = false;
        boolean itemsLoaded = false;
        boolean periodicItemsLoadedOrNotLoaded = false;
        boolean itemsLoadedOrNotLoaded = false;
        boolean recordingListGone = false;
        boolean periodicListGone = false;
        boolean tvPeriodicRecordingEmptyGone = false;
        boolean tvRecordingEmptyGone = false;

        // Mask 0x9c covers full refresh, presenter, view model and periodic items. The total count
        // stays 0 when the presenter or its config is null.
        if ((dirtyFlags & 0x9cL) != 0) {
            if (presenter != null) {
                // read presenter.config
                presenterConfig = presenter.getConfig();
            }
            if (presenterConfig != null) {
                // read presenter.config.getPeriodicPvrTotalCount()
                presenterConfigGetPeriodicPvrTotalCount = presenterConfig.getPeriodicPvrTotalCount();
            }
            if ((dirtyFlags & 0x90L) != 0) {
                // read !presenter.config.getPeriodicPvrEnabled()
                switchLayoutGone = !(presenterConfig != null ? presenterConfig.getPeriodicPvrEnabled() : false);
            }
        }

        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xa9 is full refresh, loaded, view model or recordedSelected changes; a null
            // view model reads as not loaded.
            if ((dirtyFlags & 0xa9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loaded
                    viewModelLoaded = viewModel.getLoaded();
                }
                viewModelNotLoaded = !viewModelLoaded;
                if (viewModelNotLoaded) {
                    // The high bits above 0x80 never come from setters. They record which branch a
                    // condition took, so later steps read only the operands that branch still
                    // needs.
                    dirtyFlags |= 0x800L | 0x20000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recordedSelected
                    viewModelRecordedSelected = viewModel.getRecordedSelected();
                }
                // Re-registers slot 0 on the current recordedSelected field so its future set()
                // calls reach onFieldChange. A null field just drops the old listener.
                updateRegistration(0, viewModelRecordedSelected);
                if (viewModelRecordedSelected != null) {
                    // read viewModel.recordedSelected.get()
                    viewModelRecordedSelectedBoolean = viewModelRecordedSelected.get();
                }
                // safeUnbox turns a null Boolean into false, so an unset selection shows the
                // periodic tab as selected.
                recordedSelected = ViewDataBinding.safeUnbox(viewModelRecordedSelectedBoolean);
                if (recordedSelected) {
                    dirtyFlags |= 0x200L | 0x8000L | 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x4000L | 0x1000000L;
                }
                // Tints are resolved to colour ints now, while the text colours further down stay
                // resource ids because the colour adapters take ids. With recordedSelected true
                // the recorded side gets white, colorAccent and colorAccent text, and the periodic
                // side gets colorWindowBackground, colorAccent6 and colorTextInactive.
                recordedTextTint = recordedSelected
                    ? getColorFromResource(this.recordedText, R.color.colorWhite)
                    : getColorFromResource(this.recordedText, R.color.colorWindowBackground);
                notRecordedSelected = !recordedSelected;
                recordedBadgeTint = recordedSelected
                    ? getColorFromResource(this.recordedBadge, R.color.colorAccent)
                    : getColorFromResource(this.recordedBadge, R.color.colorAccent6);
                recordedTextColor = recordedSelected
                    ? R.color.colorAccent
                    : R.color.colorTextInactive;
                if (notRecordedSelected) {
                    dirtyFlags |= 0x200000L | 0x20000000L | 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x100000L | 0x10000000L | 0x100000000L;
                }
                // The periodic tab is always the opposite of the recorded tab, so the two can
                // never both be highlighted.
                periodicSelected = ViewDataBinding.safeUnbox(Boolean.valueOf(notRecordedSelected));
                periodicTextTint = notRecordedSelected
                    ? getColorFromResource(this.periodicText, R.color.colorWhite)
                    : getColorFromResource(this.periodicText, R.color.colorWindowBackground);
                periodicBadgeTint = getColorFromResource(this.periodicBadge, notRecordedSelected ? R.color.colorAccent : R.color.colorAccent6);
                periodicTextColor = notRecordedSelected
                    ? R.color.colorAccent
                    : R.color.colorTextInactive;
            }
            if ((dirtyFlags & 0xabL) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Slot 1 follows the current items list so its changes set bit 0x2.
                updateRegistration(1, viewModelItems);
                if ((dirtyFlags & 0x8aL) != 0) {
                    // read viewModel.items.size()[Integer.toString]
                    recordedBadgeText = Integer.toString(viewModelItems != null ? viewModelItems.size() : 0);
                }
                // read viewModel.items.getSize() != 0
                itemsNotEmpty = (viewModelItems != null ? viewModelItems.getSize() : 0) != 0;
                // A non-empty list sets 0x80000, which later makes the loaded flag be read for the
                // "non-empty and loaded" test.
                dirtyFlags |= itemsNotEmpty ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read !viewModel.loading
                loadingProgressGone = !(viewModel != null ? viewModel.getLoading() : false);
            }
            if ((dirtyFlags & 0x8aL) != 0 && viewModel != null) {
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.getItemBinding();
            }
            if ((dirtyFlags & 0xbdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.periodicItems
                    viewModelPeriodicItems = viewModel.getPeriodicItems();
                }
                updateRegistration(2, viewModelPeriodicItems);
                if ((dirtyFlags & 0x9cL) != 0) {
                    // "(" + periodic items count + "/" + periodic total count + ")"
                    periodicBadgeText = "(" + Integer.toString(viewModelPeriodicItems != null ? viewModelPeriodicItems.size() : 0)
                        + "/" + presenterConfigGetPeriodicPvrTotalCount + ")";
                }
                if ((dirtyFlags & 0xadL) != 0) {
                    // read viewModel.periodicItems.getSize() != 0
                    periodicItemsNotEmpty = (viewModelPeriodicItems != null ? viewModelPeriodicItems.getSize() : 0) != 0;
                    dirtyFlags |= periodicItemsNotEmpty ? 0x2000L : 0x1000L;
                }
            }
            if ((dirtyFlags & 0x8cL) != 0 && viewModel != null) {
                // read viewModel.periodicItemBinding
                viewModelPeriodicItemBinding = viewModel.getPeriodicItemBinding();
            }
        }
        // 0x82000 means either list was non-empty, the only case where the second operand of
        // "non-empty and loaded" is needed. When only a list changed, loaded would otherwise still
        // be false from its default.
        if ((dirtyFlags & 0x82000L) != 0 && viewModel != null) {
            // read viewModel.loaded
            viewModelLoaded = viewModel.getLoaded();
        }
        if ((dirtyFlags & 0xadL) != 0) {
            // read (viewModel.periodicItems.getSize() != 0) && viewModel.loaded
            periodicItemsLoaded = periodicItemsNotEmpty ? viewModelLoaded : false;
            dirtyFlags |= periodicItemsLoaded ? 0x8000000L : 0x4000000L;
        }
        if ((dirtyFlags & 0xabL) != 0) {
            // read (viewModel.items.getSize() != 0) && viewModel.loaded
            itemsLoaded = itemsNotEmpty ? viewModelLoaded : false;
            dirtyFlags |= itemsLoaded ? 0x80000000L : 0x40000000L;
        }
        // 0x44000000 means one of the "non-empty and loaded" tests came out false, so the
        // not-loaded operand of the following OR must be known. It is read fresh from the view
        // model because the 0xa9 block may not have run.
        if ((dirtyFlags & 0x44000000L) != 0) {
            // read !viewModel.loaded
            viewModelNotLoaded = !(viewModel != null ? viewModel.getLoaded() : viewModelLoaded);
            if ((dirtyFlags & 0xa9L) != 0) {
                if (viewModelNotLoaded) {
                    dirtyFlags |= 0x800L | 0x20000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0xadL) != 0) {
            // True when a non-empty list is loaded or nothing has loaded yet. In both cases the
            // periodic empty message stays hidden.
            periodicItemsLoadedOrNotLoaded = periodicItemsLoaded ? true : viewModelNotLoaded;
            dirtyFlags |= periodicItemsLoadedOrNotLoaded ? 0x800000L : 0x400000L;
        }
        if ((dirtyFlags & 0xabL) != 0) {
            itemsLoadedOrNotLoaded = itemsLoaded ? true : viewModelNotLoaded;
            dirtyFlags |= itemsLoadedOrNotLoaded ? 0x800000000L : 0x400000000L;
        }
        // These branch bits mean some visibility test still needs its second operand,
        // recordedSelected, and the 0x89 block may not have read it this pass. Slot 0 is
        // re-registered for the same reason.
        if ((dirtyFlags & 0x400410400L) != 0) {
            if (viewModel != null) {
                // read viewModel.recordedSelected
                viewModelRecordedSelected = viewModel.getRecordedSelected();
            }
            updateRegistration(0, viewModelRecordedSelected);
            recordedSelected = ViewDataBinding.safeUnbox(viewModelRecordedSelected != null ? viewModelRecordedSelected.get() : viewModelRecordedSelectedBoolean);
            if ((dirtyFlags & 0x89L) != 0) {
                if (recordedSelected) {
                    dirtyFlags |= 0x200L | 0x8000L | 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x4000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x400000400L) != 0) {
                notRecordedSelected = !recordedSelected;
                if ((dirtyFlags & 0x89L) != 0) {
                    if (notRecordedSelected) {
                        dirtyFlags |= 0x200000L | 0x20000000L | 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L | 0x10000000L | 0x100000000L;
                    }
                }
            }
        }
        // Before loading both lists are hidden. Afterwards exactly one is shown: recordings when
        // the recorded tab is selected, periodic recordings otherwise.
        if ((dirtyFlags & 0xa9L) != 0) {
            recordingListGone = viewModelNotLoaded ? true : notRecordedSelected;
            periodicListGone = viewModelNotLoaded ? true : recordedSelected;
        }
        if ((dirtyFlags & 0xadL) != 0) {
            tvPeriodicRecordingEmptyGone = periodicItemsLoadedOrNotLoaded ? true : recordedSelected;
        }
        if ((dirtyFlags & 0xabL) != 0) {
            // Example: loaded, zero items and the recorded tab selected gives itemsLoaded false
            // and itemsLoadedOrNotLoaded false, so the flag is false and the empty message
            // appears. Any of the three conditions failing hides it.
            tvRecordingEmptyGone = itemsLoadedOrNotLoaded ? true : notRecordedSelected;
        }

        // Only a full refresh sets these, since the search placeholder and click listeners depend
        // on no variable.
        if ((dirtyFlags & 0x80L) != 0) {
            DataBindingAdaptersKt.setMenu(this.flLiveSearch, R.string.search_recordings_placeholder);
            this.periodicText.setOnClickListener(mCallback52);
            this.recordedText.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // The search bar stays hidden until the view model reports loaded.
            DataBindingAdaptersKt.setGone(this.flLiveSearch, viewModelNotLoaded);
        }
        if ((dirtyFlags & 0x9cL) != 0) {
            TextViewBindingAdapter.setText(this.periodicBadge, periodicBadgeText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices keep their default
            // backgrounds and only the text colours change.
            if (getBuildSdkInt() >= 21) {
                this.periodicBadge.setBackgroundTintList(Converters.convertColorToColorStateList(periodicBadgeTint));
                this.periodicText.setBackgroundTintList(Converters.convertColorToColorStateList(periodicTextTint));
                this.recordedBadge.setBackgroundTintList(Converters.convertColorToColorStateList(recordedBadgeTint));
                this.recordedText.setBackgroundTintList(Converters.convertColorToColorStateList(recordedTextTint));
            }
            // The colour adapters get the selected state plus a colour resource; the null argument
            // is passed through unchanged to the adapter.
            DataBindingAdaptersKt.setTextColorOnBrandColorBackground(this.periodicBadge, periodicSelected, (java.lang.Integer)null, R.color.colorWhite);
            DataBindingAdaptersKt.setTextBrandColorOnWhiteColorBackground(this.periodicText, periodicSelected, (java.lang.Integer)null, periodicTextColor);
            DataBindingAdaptersKt.setTextColorOnBrandColorBackground(this.recordedBadge, recordedSelected, (java.lang.Integer)null, R.color.colorWhite);
            DataBindingAdaptersKt.setTextBrandColorOnWhiteColorBackground(this.recordedText, recordedSelected, (java.lang.Integer)null, recordedTextColor);
        }
        if ((dirtyFlags & 0xa9L) != 0) {
            DataBindingAdaptersKt.setGone(this.periodicList, periodicListGone);
            DataBindingAdaptersKt.setGone(this.recordingList, recordingListGone);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // Rebuilds the periodic list binding from the item layout binding and list. Only the
            // view model, the periodic list or a full refresh triggers it, so selection changes
            // leave the adapter alone.
            BindingRecyclerViewAdapters.setAdapter(this.periodicList, BindingCollectionAdapters.toItemBinding(viewModelPeriodicItemBinding), viewModelPeriodicItems, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, (AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.recordedBadge, recordedBadgeText);
            // Rebuilt only when the view model, its items list or a full refresh changes,
            // alongside the recorded count badge.
            BindingRecyclerViewAdapters.setAdapter(this.recordingList, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, (AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            DataBindingAdaptersKt.setGone(this.recordingLoadingProgress, loadingProgressGone);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Bit 0x90 means presenter or full refresh, the only inputs of switchLayoutGone.
            DataBindingAdaptersKt.setGone(this.switchLayout, switchLayoutGone);
        }
        if ((dirtyFlags & 0xadL) != 0) {
            DataBindingAdaptersKt.setGone(this.tvPeriodicRecordingEmpty, tvPeriodicRecordingEmptyGone);
        }
        if ((dirtyFlags & 0xabL) != 0) {
            DataBindingAdaptersKt.setGone(this.tvRecordingEmpty, tvRecordingEmptyGone);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                tv.melnolia.android.ui.recording.RecordingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // Reading mPresenter once into a local means the null check and the call use the
                // same reference; a click with no presenter set is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.recordedClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                tv.melnolia.android.ui.recording.RecordingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.periodicClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
