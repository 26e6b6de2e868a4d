/*
 * Keeps the tablet search screen in step with a SearchPresenter.ViewModel. The data flow matches
 * the phone binding, except that the result grid is fed from itemsTablet and itemTabletBinding,
 * which hold GridRVItem entries. Setters and observer callbacks only set dirty bits and request a
 * rebind, and executeBindings consumes those bits and updates only the views whose inputs changed.
 * The view model, its onlyToPlay flag and its notAnyResultsFound flag occupy observer slots 0, 1
 * and 2. The checkbox feeds its state back into onlyToPlay through an inverse listener.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Search tab for tablets (layout-sw700dp): the same as on phones, with the results taken from
 * viewModel.itemsTablet as grid tiles.
 */
public class FragmentSearchBindingSw700dpImpl extends FragmentSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed, because mapBindings locates all six views through the layout's
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The checkbox, the empty text and the progress bar exist only as private fields of this
     * binding.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView2;
    @NonNull
    private final tv.melnolia.common.view.LetterCapTextView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    // variables
    // Inverse Binding Event Handlers
    // viewModel.onlyToPlay.get()
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.onlyToPlay.get()
            //         is viewModel.onlyToPlay.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // Uses the view model current at toggle time, and ignores the toggle when the view
            // model or onlyToPlay is null.
            tv.melnolia.android.ui.search.SearchPresenter.ViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelOnlyToPlay = viewModel.getOnlyToPlay();
                if (viewModelOnlyToPlay != null) {
                    // This set notifies slot 1 and marks flag 0x2. The later setChecked then finds
                    // the box already in that state and changes nothing, so the two directions do
                    // not feed each other.
                    viewModelOnlyToPlay.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentSearchBindingSw700dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root and slots 1 to 5 hold the tagged views in the order of the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingSw700dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields back the observer slots for the view model and its two
        // ObservableBoolean members.
        super(bindingComponent, root, 3
            , (tv.melnolia.android.view.base.search.SearchView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Removes the layout's binding tags from the stored views.
        this.flLiveSearch.setTag(null);
        this.searchList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (tv.melnolia.common.view.LetterCapTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x8, which also reads the still-null view model
        // because 0x8 belongs to every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the bits is harmless, since 0x8 alone drives every binding block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero from construction until the first pass, because the flags start at all ones and
        // then become 0x8.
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
        // Only ids 18 and 30 are accepted; any other id leaves both fields untouched and returns
        // false.
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.search.SearchPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.search.SearchPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.search.SearchPresenter Presenter) {
        // No expression reads this variable, so it is only stored.
        this.mPresenter = Presenter;
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.search.SearchPresenter.ViewModel ViewModel) {
        // Detaches the observer from the old view model and attaches it to the new one, so changes
        // on the old one stop reaching this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        // OR keeps bits that are already pending, and 0x1 appears in masks 0x19, 0xb, 0xd and 0x9,
        // so every dependent view refreshes.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about property 30, the id setVariable maps to
        // setViewModel.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot number from updateRegistration, and a true result lets the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tv.melnolia.android.ui.search.SearchPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelOnlyToPlay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelNotAnyResultsFound((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.search.SearchPresenter.ViewModel ViewModel, int fieldId) {
        // A BR._all notice counts as a full view-model change (0x1). A BR.loading notice sets
        // 0x10, which only mask 0x19 contains.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == tv.melnolia.android.BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlyToPlay(androidx.databinding.ObservableBoolean ViewModelOnlyToPlay, int fieldId) {
        // ObservableBoolean notifies with BR._all, so no other id needs a branch.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotAnyResultsFound(androidx.databinding.ObservableBoolean ViewModelNotAnyResultsFound, int fieldId) {
        // Flag 0x4 only reaches the no-results text through mask 0xd.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means an update arriving during this pass leaves
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.search.SearchPresenter.ViewModel viewModel = mViewModel;
        // Null-view-model fallbacks: loadingHidden is true, the checkbox state is false,
        // notAnyResultsFoundHidden is false, and the grid receives nulls.
        boolean loadingHidden = false;
        androidx.databinding.ObservableBoolean viewModelOnlyToPlay = null;
        boolean viewModelOnlyToPlayGet = false;
        androidx.databinding.ObservableBoolean viewModelNotAnyResultsFound = null;
        boolean notAnyResultsFoundHidden = false;
        java.util.List<tv.melnolia.android.util.GridRVItem> viewModelItemsTablet = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<tv.melnolia.android.util.GridRVItem> viewModelItemTabletBinding = null;

        // Example: after setViewModel, the flags are 0x1, and 0x1 & 0x1f is nonzero, so every
        // inner block whose mask has bit 0x1 runs, which is all four.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read !viewModel.loading
                    loadingHidden = !((viewModel != null) ? viewModel.getLoading() : false);
            }
            // Mask 0xb = viewModel 0x1 + onlyToPlay 0x2 + invalidation 0x8.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlyToPlay
                        viewModelOnlyToPlay = viewModel.getOnlyToPlay();
                    }
                    // Points slot 1 at the current instance, dropping any earlier one; null leaves
                    // the slot unobserved.
                    updateRegistration(1, viewModelOnlyToPlay);

                    if (viewModelOnlyToPlay != null) {
                        // read viewModel.onlyToPlay.get()
                        viewModelOnlyToPlayGet = viewModelOnlyToPlay.get();
                    }
            }
            // Mask 0xd = 0x1 + notAnyResultsFound 0x4 + 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notAnyResultsFound
                        viewModelNotAnyResultsFound = viewModel.getNotAnyResultsFound();
                    }
                    // Points slot 2 at the current notAnyResultsFound instance.
                    updateRegistration(2, viewModelNotAnyResultsFound);

                    if (viewModelNotAnyResultsFound != null) {
                        // read !viewModel.notAnyResultsFound.get()
                        notAnyResultsFoundHidden = !viewModelNotAnyResultsFound.get();
                    }
            }
            // itemsTablet and itemTabletBinding have no observer of their own, so the grid
            // refreshes only on flag 0x1 or 0x8.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemsTablet
                        viewModelItemsTablet = viewModel.getItemsTablet();
                        // read viewModel.itemTabletBinding
                        viewModelItemTabletBinding = viewModel.getItemTabletBinding();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setMenu(this.flLiveSearch, tv.melnolia.android.R.string.search_title);
            // Gated by 0x8 alone, so the menu title and the inverse listener are applied only
            // after invalidateAll.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelOnlyToPlayGet);
        }
        // With a null view model, the item binding and the item list given to the adapter are both
        // null.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.searchList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemTabletBinding), viewModelItemsTablet, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView4, notAnyResultsFoundHidden);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mboundView5, loadingHidden);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.onlyToPlay
        flag 2 (0x4L): viewModel.notAnyResultsFound
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loading
    flag mapping end*/
}
