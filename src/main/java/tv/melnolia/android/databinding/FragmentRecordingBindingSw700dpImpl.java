/*
 * Binds the sw700dp variant of the recording fragment layout to a RecordingPresenter.ViewModel,
 * feeding its loading and loaded flags, item binding and tablet item list into the search view,
 * recycler list, progress bar and empty-state text. Setters and change callbacks only OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose inputs changed. The view model is observed in
 * registration slot 1 and its items list in slot 0, and the list registration is renewed each time
 * the list is re-read.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;

public class FragmentRecordingBindingSw700dpImpl extends FragmentRecordingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null id map: none of the five views is looked up by resource id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecordingBindingSw700dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the bound view count, so mapBindings fills bindings[0] to bindings[4], which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRecordingBindingSw700dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Asks for 2 local observable slots (view model and its items list); the nulls fill
        // base-class view fields that this constructor has no binding for.
        super(bindingComponent, root, 2
            , (tv.melnolia.android.view.base.search.SearchView) bindings[2]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , null
            , null
            , (tv.melnolia.common.view.LetterCapTextView) bindings[4]
            );
        // Clears the tags that mapBindings read to locate each view.
        this.flLiveSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordingList.setTag(null);
        this.recordingLoadingProgress.setTag(null);
        this.tvRecordingEmpty.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings runs every block, including the
        // one-time setMenu call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x20 is part of every mask that updates a view, so it
                // alone forces a full refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 18 goes to setPresenter and 30 to setViewModel; any other id returns false,
        // so the caller knows it was not consumed.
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
        // Only stores the presenter: no dirty bit or rebind follows, and executeBindings reads
        // nothing from it.
        this.mPresenter = Presenter;
    }

    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel ViewModel) {
        // Slot 1 registration routes the view model's property changes to onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in every view mask except the menu-only one, so a new view model refreshes
            // all bound views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot, 0 for the items list and 1 for the view model; true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsTablet((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.GridRVItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsTablet(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.GridRVItem> ViewModelItemsTablet, int fieldId) {
        // List change notifications arrive as field 0 and set 0x1, which reaches the adapter and
        // empty-text blocks through masks 0x23 and 0x33.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel ViewModel, int fieldId) {
        // Field 0 dirties the whole view model (0x2); field 12 sets 0x8, which only the loaded
        // mask 0x2a holds; field 13 sets 0x10, which feeds masks 0x32 and 0x33; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when viewModel is null: loading and loaded read false, so both the
        // progress bar and the list receive gone=true.
        boolean viewModelLoading = false;
        boolean viewModelLoadingViewGone = false;
        boolean viewModelLoadedViewGone = false;
        boolean viewModelItemsTabletSizeInt0 = false;
        boolean viewModelItemsTabletSizeInt0ViewModelLoading = false;
        me.tatarka.bindingcollectionadapter2.OnItemBind viewModelItemTabletBinding = null;
        tv.melnolia.android.ui.recording.RecordingPresenter.ViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<tv.melnolia.android.util.GridRVItem> viewModelItemsTablet = null;

        // 0x3b is the union of every input bit (0x1, 0x2, 0x8, 0x10, 0x20); the nested masks
        // choose which getters to call.
        if ((dirtyFlags & 0x3bL) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                viewModelLoadingViewGone = !viewModelLoading;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                boolean viewModelLoaded = false;
                if (viewModel != null) {
                    viewModelLoaded = viewModel.getLoaded();
                }
                viewModelLoadedViewGone = !viewModelLoaded;
            }
            if (((dirtyFlags & 0x23L) != 0) && (viewModel != null)) {
                viewModelItemTabletBinding = viewModel.getItemTabletBinding();
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModel != null) {
                    viewModelItemsTablet = viewModel.getItemsTablet();
                }
                // Re-registering slot 0 on each read moves the listener onto a replaced list, or
                // clears it when the list is null.
                updateRegistration(0, viewModelItemsTablet);

                // A null list counts as size 0.
                viewModelItemsTabletSizeInt0 = (viewModelItemsTablet != null ? viewModelItemsTablet.size() : 0) != 0;
                // Bits 0x40 (empty) and 0x80 (non-empty) live only in this local copy and never
                // reach mDirtyFlags.
                if(viewModelItemsTabletSizeInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // without items the empty text follows the loading state
        if (((dirtyFlags & 0x40L) != 0) && (viewModel != null)) {
            // Covers a list-only change: with dirty 0x1 and an empty list the 0x32 block is
            // skipped, so loading must be fetched here before the empty-text decision.
            viewModelLoading = viewModel.getLoading();
        }
        if ((dirtyFlags & 0x33L) != 0) {
                // Example: empty list and loading true gives true, empty list and loading false
                // gives false, and any items give true.
                viewModelItemsTabletSizeInt0ViewModelLoading = viewModelItemsTabletSizeInt0 ? true : viewModelLoading;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only under 0x20, that is after invalidateAll, including the first bind.
            tv.melnolia.android.util.DataBindingAdaptersKt.setMenu(this.flLiveSearch, R.string.search_recordings_placeholder);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.flLiveSearch, viewModelLoadedViewGone);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.recordingList, viewModelLoadedViewGone);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Rebuilds the adapter binding when the list (0x1), the view model (0x2) or everything
            // (0x20) changed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recordingList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemTabletBinding), viewModelItemsTablet, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Receives !loading, so the progress bar gets gone=false only while loading.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.recordingLoadingProgress, viewModelLoadingViewGone);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Gets gone=false only when the list is empty and loading is false.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvRecordingEmpty, viewModelItemsTabletSizeInt0ViewModelLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
