/*
 * Keeps the EPG detail views in step with a presenter view model by means of dirty bits, all
 * guarded by this object's lock. setViewModel registers the model and marks it dirty.
 * executeBindings registers each observable it reads, and onFieldChange turns their notifications
 * into bits. Each rebind snapshots and clears the bits, re-reads only the groups whose bits are
 * set, and pushes the results to the channel logo, the pager adapter and page, the loading views
 * and the play/record strip. Pages the user swipes to flow back into currentItem through the
 * inverse listener, which the 0x10 bit from invalidateAll installs.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * EPG day grid with the programme detail pager: the pager shows viewModel.items and keeps its
 * page two-way in viewModel.currentItem; the channel logo, the play/record strip and the
 * loading indicator follow the view model.
 */
public class FragmentEpgObsoleteBindingImpl extends FragmentEpgObsoleteBinding {

    /**
     * No included layouts, so mapBindings has no nested binding to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because each of the 14 views is found by its binding tag rather than by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables
    // Inverse Binding Event Handlers
    // viewModel.currentItem.get()
    private androidx.databinding.InverseBindingListener epgDetailViewpagerandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the pager reports a new page: the index read back by getItem is written into
        // viewModel.currentItem, and it is dropped when the view model or its currentItem is null.
        // If the value changes, setting the ObservableInt marks bit 0x2, so the next rebind hands
        // the same index to setItem.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentItem.get()
            //         is viewModel.currentItem.set((int) callbackArg_0)
            int callbackArg_0 = tv.melnolia.android.util.DataBindingAdaptersKt.getItem(epgDetailViewpager);
            // Read once into a local so the null check and the write use the same model even if
            // setViewModel runs in between.
            tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableInt viewModelCurrentItem = viewModel.getCurrentItem();
                if (viewModelCurrentItem != null) {
                    viewModelCurrentItem.set(((int) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 14-slot array indexed by each view's binding tag; the
     * private constructor then casts each slot to its view type.
     */
    public FragmentEpgObsoleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEpgObsoleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots that onFieldChange handles (0 to 3); slots 1 to 13
        // fill the base-class view fields in order, and slot 0 is the root.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (tv.melnolia.common.view.epg.EpgView) bindings[12]
            , (android.view.View) bindings[13]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find each view,
        // leaving the tags free for other use.
        this.appBarEpg.setTag(null);
        this.clEpg.setTag(null);
        this.epgCalendarScrollview.setTag(null);
        this.epgChannelLogo.setTag(null);
        this.epgDetailOverlay.setTag(null);
        this.epgDetailViewpager.setTag(null);
        this.epgLoadingProgress.setTag(null);
        this.epgLoadingTitle.setTag(null);
        this.epgPlayButtonArrow.setTag(null);
        this.epgPlayButtonArrowContainer.setTag(null);
        this.epgRecordButtonDetail.setTag(null);
        this.epgView.setTag(null);
        this.epgViewpagerDivider.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Links root to this binding so that a later bind or getBinding on the same view returns
        // it.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first rebind can touch them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone refreshes everything. Each mask in executeBindings (0x31,
                // 0x13, 0x15, 0x19, 0x11, 0x10) contains it, so the pager listener is installed
                // and every expression is re-read.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame cost a single pass.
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

    /**
     * Only ids 18 (presenter) and 30 (view model) are accepted; any other id returns false and
     * leaves the binding untouched. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        // No expression reads this variable, so it is only stored.
        this.mPresenter = Presenter;
    }
    /**
     * updateRegistration(0, ...) moves the change listener from the previous model to this one, or
     * drops it on null. Bit 0x1 is in every expression mask, so the next pass re-reads loading,
     * currentItem, selectedChannel, isDetailVisible, items and itemBinding from the new model.
     */
    public void setViewModel(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding, under the same id 30 that setVariable matches, that the
        // view model changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the view model, 1
        // currentItem, 2 selectedChannel and 3 isDetailVisible. Returning true tells the base
        // class to request a rebind; false ignores the notice.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentItem((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedChannel((androidx.databinding.ObservableField<tv.melnolia.common.model.entity.Channel>) object, fieldId);
            case 3 :
                return onChangeViewModelIsDetailVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel ViewModel, int fieldId) {
        // An _all notice from the view model marks bit 0x1 and re-reads every group. A loading
        // change marks only 0x20, which appears only in the loading mask 0x31. Notices for any
        // other property return false and schedule nothing.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == tv.melnolia.android.BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItem(androidx.databinding.ObservableInt ViewModelCurrentItem, int fieldId) {
        // ObservableInt reports its changes under _all, so that id is the only one that marks bit
        // 0x2.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedChannel(androidx.databinding.ObservableField<tv.melnolia.common.model.entity.Channel> ViewModelSelectedChannel, int fieldId) {
        // Marks bit 0x4 so the next pass re-reads the channel and its logo url.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDetailVisible(androidx.databinding.ObservableBoolean ViewModelIsDetailVisible, int fieldId) {
        // Marks bit 0x8 so the next pass recomputes the visibility of the strip and the divider.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel viewModel = mViewModel;
        // These defaults stand when the view model or an observable is null. loading is false, so
        // loadingHidden is true; the page is 0, the logo url is null, detailHidden is false, and
        // items and itemBinding are null.
        boolean viewModelLoading = false;
        boolean loadingHidden = false;
        androidx.databinding.ObservableInt viewModelCurrentItem = null;
        int viewModelCurrentItemGet = 0;
        androidx.databinding.ObservableField<tv.melnolia.common.model.entity.Channel> viewModelSelectedChannel = null;
        tv.melnolia.common.model.entity.Channel viewModelSelectedChannelGet = null;
        java.lang.String viewModelSelectedChannelLogoUrl = null;
        androidx.databinding.ObservableBoolean viewModelIsDetailVisible = null;
        boolean detailHidden = false;
        java.util.List<tv.melnolia.android.util.EpgDetailRVItem> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<tv.melnolia.android.util.EpgDetailRVItem> viewModelItemBinding = null;

        // 0x3f covers all six bits; with none set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The mask holds bits 0x1, 0x10 and 0x20. For example, a loading-only notice leaves
            // dirtyFlags at 0x20, so only this block and the setGone pair below run, and the
            // pager, logo and strip are left alone.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    loadingHidden = !viewModelLoading;
            }
            // Registering again on each read moves slot 1's listener to whatever ObservableInt the
            // model returns now, or removes it when that is null.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentItem
                        viewModelCurrentItem = viewModel.getCurrentItem();
                    }
                    updateRegistration(1, viewModelCurrentItem);

                    if (viewModelCurrentItem != null) {
                        // read viewModel.currentItem.get()
                        viewModelCurrentItemGet = viewModelCurrentItem.get();
                    }
            }
            // Each link of viewModel.selectedChannel.get().logoUrl is null-checked. A missing
            // model, field or channel leaves the url null, and that null is still passed to
            // setGlideImageLogo.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedChannel
                        viewModelSelectedChannel = viewModel.getSelectedChannel();
                    }
                    updateRegistration(2, viewModelSelectedChannel);

                    if (viewModelSelectedChannel != null) {
                        // read viewModel.selectedChannel.get()
                        viewModelSelectedChannelGet = viewModelSelectedChannel.get();
                    }

                    if (viewModelSelectedChannelGet != null) {
                        // read viewModel.selectedChannel.get().logoUrl
                        viewModelSelectedChannelLogoUrl = viewModelSelectedChannelGet.getLogoUrl();
                    }
            }
            // When isDetailVisible is null, detailHidden stays false.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDetailVisible
                        viewModelIsDetailVisible = viewModel.isDetailVisible();
                    }
                    updateRegistration(3, viewModelIsDetailVisible);

                    if (viewModelIsDetailVisible != null) {
                        // read !viewModel.isDetailVisible.get()
                        detailHidden = !viewModelIsDetailVisible.get();
                    }
            }
            // items and itemBinding are plain getters with no registration. They are re-read only
            // on bit 0x1 or 0x10, that is, on a new view model, an _all notice from it, or
            // invalidateAll.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImageLogo(this.epgChannelLogo, viewModelSelectedChannelLogoUrl);
        }
        // Only the item binding and the list are supplied; no custom adapter or page titles are
        // passed.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.epgDetailViewpager, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter<tv.melnolia.android.util.EpgDetailRVItem>)null, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles<tv.melnolia.android.util.EpgDetailRVItem>)null);
        }
        // Runs after setAdapter, so when a new list and a new page arrive in the same pass, the
        // list is applied before the page index.
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setItem(this.epgDetailViewpager, viewModelCurrentItemGet);
        }
        // Bit 0x10 is set by invalidateAll, so the listener is installed on the first pass and
        // after each full invalidation, not on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setListener(this.epgDetailViewpager, epgDetailViewpagerandroidSelectedItemPositionAttrChanged);
        }
        // The progress bar and the title share one flag, so they appear and disappear together.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.epgLoadingProgress, loadingHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.epgLoadingTitle, loadingHidden);
        }
        // The arrow container and the divider both follow isDetailVisible.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.epgPlayButtonArrowContainer, detailHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.epgViewpagerDivider, detailHidden);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.currentItem
        flag 2 (0x4L): viewModel.selectedChannel
        flag 3 (0x8L): viewModel.isDetailVisible
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loading
    flag mapping end*/
}
