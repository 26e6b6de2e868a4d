/*
 * Binds one tablet episode row to an EpisodeTabletItemViewModel.Real item and a
 * DetailTabletPresenter, and sends the row's four click targets back to the presenter. Setters and
 * observed-field callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads only the values the bits mark as stale, and pushes them
 * into the views. Three presenter-side observables (the view model, isUnlocked and the
 * selected-episode StateFlow) are registered again on each matching pass, so their changes come
 * back through onFieldChange.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so each OnClickListener built in the constructor can hand its
 * numeric source id back to _internalCallbackOnClick.
 */
public class ItemEpisodeTabletBindingImpl extends ItemEpisodeTabletBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id; the values are their slots in the
        // bindings array, 9 and 10, after the root in slot 0 and the eight bound views in slots 1
        // to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.melnolia.android.R.id.card_item_bottom, 9);
        sViewsWithIds.put(tv.melnolia.android.R.id.ll_episode_detail, 10);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x20; bits 0 to 4 mark a stale view model, isUnlocked, selected
     * id, item and presenter, and bit 5 forces a full pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * These four listeners carry source ids 1 to 4 and are built once; because they read
     * mPresenter and mItem only when clicked, they never need rebuilding when those change.
     */
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;

    public ItemEpisodeTabletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array with the tagged and id-mapped views; sIncludes is
        // null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemEpisodeTabletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register, matching cases 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to locate each bound view; the two views found by
        // id are not touched.
        this.episodeInfoButton.setTag(null);
        this.episodeMoreButton.setTag(null);
        this.episodeRecordButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressItemBottom.setTag(null);
        this.tvBroadcastEpisodeTablet.setTag(null);
        this.tvChannelEpisodeTablet.setTag(null);
        this.tvNameEpisodeTablet.setTag(null);
        this.tvTitleEpisodeTablet.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new tv.melnolia.android.generated.callback.OnClickListener(this, 4);
        mCallback36 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        mCallback37 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        mCallback38 = new tv.melnolia.android.generated.callback.OnClickListener(this, 3);
        // Runs last, after the listeners exist, because only the full pass it requests attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone matches every mask in executeBindings, so
                // all views are refreshed and the listeners attached.
                mDirtyFlags = 32L;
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
        boolean variableSet = true;
        // Ids 8 and 18 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id changes nothing and returns false, so the caller can tell the variable is not part of
        // this layout; a value of the wrong type fails the cast.
        if (8 == variableId) {
            setItem((tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel.Real) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, marks 0x8 and requests a rebind; the views change only when executeBindings
     * runs. A null item makes every item-derived value fall back to its default: null text, false
     * flags and zero progress.
     */
    public void setItem(@Nullable tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel.Real Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Marks 0x10, so the presenter-dependent parts are recomputed, including the registrations for
     * its view model and selected-id flow.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 for the view model, 1 for isUnlocked
        // and 2 for the selected-episode flow. Returning true tells the base class to schedule a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterViewModel((tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterViewModelSelectedEpisodeItemId((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterViewModel(tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel PresenterViewModel, int fieldId) {
        // Only fieldId 0, a change of the object as a whole, marks the view model stale; any other
        // field id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterViewModelSelectedEpisodeItemId(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Object> PresenterViewModelSelectedEpisodeItemId, int fieldId) {
        if (fieldId == 0) {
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
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel.Real item = mItem;
        tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter presenter = mPresenter;
        tv.melnolia.android.presentation.model.EpisodeItemAttributes itemItem = null;
        long itemLastRecentlyWatchedPosition = 0L;
        boolean itemIsRecorded = false;
        boolean itemNotWatched = false;
        boolean itemCanRecord = false;
        boolean itemCannotRecord = false;
        boolean itemIsLocked = false;
        boolean itemIsPlayable = false;
        java.lang.Object itemId = null;
        int itemIsRecordedIcon = 0;
        java.lang.String itemSecondSubtitleTablet = null;
        int itemLastPositionProgress = 0;
        java.lang.String itemThirdSubtitleTablet = null;
        tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter.ViewModel presenterViewModel = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Object> presenterViewModelSelectedEpisodeItemId = null;
        java.lang.Object presenterViewModelSelectedEpisodeItemIdValue = null;
        boolean itemIsSelected = false;
        boolean itemIsNotSelected = false;
        boolean episodeRecordButtonGone = false;
        androidx.databinding.ObservableBoolean presenterIsUnlocked = null;
        boolean presenterIsUnlockedGet = false;
        boolean presenterIsNotUnlocked = false;
        int presenterColorTextInactive = 0;
        int presenterColorTextActive = 0;
        int itemTitleColor = 0;
        boolean itemShowLocked = false;
        java.lang.String itemName = null;
        java.lang.String itemFirstSubtitle = null;
        java.lang.String itemTitle = null;
        java.lang.String itemSubtitle = null;

        // 0x3f covers bits 0 to 5. The inner masks narrow it: 0x28 (item or full) for recording
        // and progress, 0x38 adds the presenter for playability, 0x3a adds isUnlocked for the lock
        // state, and 0x3d adds the view model and selected id for selection.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }

                if ((dirtyFlags & 0x3aL) != 0) {

                        if (itemItem != null) {
                            // read item.item.isLocked
                            itemIsLocked = itemItem.isLocked();
                        }
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(itemIsLocked) {
                                // Bits 15 and 14 record the lock branch in the local copy only;
                                // 0x8000 (locked) is what later makes the presenter's isUnlocked
                                // be read.
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x28L) != 0) {

                        if (itemItem != null) {
                            // read item.item.isRecorded
                            itemIsRecorded = itemItem.isRecorded();
                            // read item.item.lastPositionProgress
                            itemLastPositionProgress = itemItem.getLastPositionProgress();
                            // read item.item.secondSubtitleTablet
                            itemSecondSubtitleTablet = itemItem.getSecondSubtitleTablet();
                            // read item.item.thirdSubtitleTablet
                            itemThirdSubtitleTablet = itemItem.getThirdSubtitleTablet();
                            // read item.item.lastRecentlyWatchedPosition
                            itemLastRecentlyWatchedPosition = itemItem.getLastRecentlyWatchedPosition();
                        }

                    if((dirtyFlags & 0x28L) != 0) {
                        if(itemIsRecorded) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // progress is hidden until something of the episode was watched
                        itemNotWatched = !((itemLastRecentlyWatchedPosition) > (0L));
                        if (itemIsRecorded) {
                            itemIsRecordedIcon = tv.melnolia.android.R.drawable.ic_delete_icon;
                        }
                        else {
                            itemIsRecordedIcon = tv.melnolia.android.R.drawable.ic_rec_episodes;
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (itemItem != null) {
                            // read item.item.isPlayable
                            itemIsPlayable = itemItem.isPlayable();
                        }
                    if((dirtyFlags & 0x38L) != 0) {
                        // 0x200 (playable) or 0x100 (not playable) decides which of the two
                        // presenter colours is fetched further down, so only the colour that is
                        // used gets looked up.
                        if(itemIsPlayable) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                if ((dirtyFlags & 0x3dL) != 0) {

                        if (itemItem != null) {
                            // read item.item.canRecord
                            itemCanRecord = itemItem.getCanRecord();
                        }
                        // Without an item, canRecord and the id keep their defaults, so the record
                        // button ends up gone and the row counts as not selected.
                        itemCannotRecord = !itemCanRecord;
                    if((dirtyFlags & 0x3dL) != 0) {
                        if(itemCannotRecord) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x3dL) != 0) {

                        if (item != null) {
                            // read item.id
                            itemId = item.getId();
                        }
                }
        }

        if ((dirtyFlags & 0x3dL) != 0) {

                if (presenter != null) {
                    // read presenter.viewModel
                    presenterViewModel = presenter.getViewModel();
                }
                // Registers the current view model in slot 0 on each pass, so swapping the
                // presenter or its view model moves the observation to the new object; with no
                // presenter, null is passed.
                updateRegistration(0, presenterViewModel);

                if (presenterViewModel != null) {
                    // read presenter.viewModel.selectedEpisodeItemId
                    presenterViewModelSelectedEpisodeItemId = presenterViewModel.getSelectedEpisodeItemId();
                }
                // Registers the selected-id StateFlow in slot 2 so its new values come back
                // through onFieldChange; the current value is read just below.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, presenterViewModelSelectedEpisodeItemId);

                if (presenterViewModelSelectedEpisodeItemId != null) {
                    // read presenter.viewModel.selectedEpisodeItemId.value
                    presenterViewModelSelectedEpisodeItemIdValue = presenterViewModelSelectedEpisodeItemId.getValue();
                }

                // A row is selected when its id equals the flow's current value; a null id is
                // never selected, and a null flow value makes equals return false.
                if (itemId != null) {
                    itemIsSelected = itemId.equals(presenterViewModelSelectedEpisodeItemIdValue);
                }
                itemIsNotSelected = !itemIsSelected;
        }
        if ((dirtyFlags & 0x8300L) != 0) {

                if ((dirtyFlags & 0x100L) != 0) {
                    if (presenter != null) {
                        presenterColorTextInactive = presenter.getColor(tv.melnolia.android.R.color.colorTextInactive);
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    if (presenter != null) {
                        presenterColorTextActive = presenter.getColor(tv.melnolia.android.R.color.colorTextActive);
                    }
                }
                if ((dirtyFlags & 0x8000L) != 0) {

                        if (presenter != null) {
                            // read presenter.isUnlocked
                            presenterIsUnlocked = presenter.isUnlocked();
                        }
                        // Only locked items register isUnlocked here, so toggling it rebinds the
                        // row and can swap the locked text for the real one.
                        updateRegistration(1, presenterIsUnlocked);

                        if (presenterIsUnlocked != null) {
                            presenterIsUnlockedGet = presenterIsUnlocked.get();
                        }
                        // With no presenter or no isUnlocked the value stays false, so a locked
                        // item then shows as locked.
                        presenterIsNotUnlocked = !presenterIsUnlockedGet;
                }
        }

        if ((dirtyFlags & 0x3dL) != 0) {
                // The record button shows only for a recordable, selected row: canRecord true and
                // selected gives false (shown); canRecord false gives true whatever the selection.
                episodeRecordButtonGone = itemCannotRecord ? true : itemIsNotSelected;
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // A playable item takes colorTextActive and a non-playable one colorTextInactive;
                // with no presenter the colour stays 0.
                itemTitleColor = itemIsPlayable ? presenterColorTextActive : presenterColorTextInactive;
        }
        if ((dirtyFlags & 0x3aL) != 0) {

                // Locked text shows only when the item is locked and the presenter is not
                // unlocked: isLocked true with isUnlocked false gives true, and isLocked false
                // gives false. The added bits record which text source the title and name use.
                itemShowLocked = itemIsLocked ? presenterIsNotUnlocked : false;
            if((dirtyFlags & 0x3aL) != 0) {
                if(itemShowLocked) {
                        dirtyFlags |= 0x80L | 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x10000L;
                }
            }
        }

        // The name and first subtitle are read only when the real text will be shown, not in the
        // locked branch.
        if ((dirtyFlags & 0x40L) != 0) {
                if (itemItem != null) {
                    // read item.item.name
                    itemName = itemItem.getName();
                }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
                if (itemItem != null) {
                    // read item.item.firstSubtitle
                    itemFirstSubtitle = itemItem.getFirstSubtitle();
                }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // When locked, the title and name get the same string, each taken from its own
                // TextView's resources.
                itemTitle = itemShowLocked ? this.tvTitleEpisodeTablet.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : itemName;
                itemSubtitle = itemShowLocked ? this.tvNameEpisodeTablet.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : itemFirstSubtitle;
        }
        // batch finished

        if ((dirtyFlags & 0x3dL) != 0) {

            // A selected row hides the more button and shows the info button; an unselected row
            // does the reverse.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.episodeInfoButton, itemIsNotSelected);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.episodeMoreButton, itemIsSelected);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.episodeRecordButton, episodeRecordButtonGone);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setResource(this.episodeRecordButton, itemIsRecordedIcon);
            tv.melnolia.android.util.DataBindingAdaptersKt.setInvisible(this.progressItemBottom, itemNotWatched);
            // Progress is set on every matching pass, even while the bar is hidden, so it is
            // already current once the episode counts as watched.
            this.progressItemBottom.setProgress(itemLastPositionProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastEpisodeTablet, itemThirdSubtitleTablet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelEpisodeTablet, itemSecondSubtitleTablet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.tvTitleEpisodeTablet.setTextColor(itemTitleColor);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameEpisodeTablet, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleEpisodeTablet, itemTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full pass (0x20); since the listeners look up the presenter and
            // item at click time, later calls to setItem or setPresenter need no reattachment.
            this.episodeInfoButton.setOnClickListener(mCallback39);
            this.episodeMoreButton.setOnClickListener(mCallback37);
            this.episodeRecordButton.setOnClickListener(mCallback38);
            this.mboundView0.setOnClickListener(mCallback36);
        }
    }

    /**
     * Dispatches by source id: 1 is the row (onEpisodeClick), 2 the more button (onMoreClick), 3
     * the record button (onEpisodeRecordClicked), and 4 the info button (onInfoClicked, which also
     * gets the clicked view). With no presenter the click does nothing; a null item is passed on
     * as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 2: {
                // presenter
                tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter presenter = mPresenter;
                // item
                tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel.Real item = mItem;

                if (presenter != null) {
                    presenter.onMoreClick(item);
                }
                break;
            }
            case 3: {
                // presenter
                tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter presenter = mPresenter;
                // item
                tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel.Real item = mItem;

                if (presenter != null) {
                    presenter.onEpisodeRecordClicked(item);
                }
                break;
            }
            case 1: {
                // presenter
                tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter presenter = mPresenter;
                // item
                tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel.Real item = mItem;

                if (presenter != null) {
                    presenter.onEpisodeClick(item);
                }
                break;
            }
            case 4: {
                // presenter
                tv.melnolia.android.ui.detail.tablet.DetailTabletPresenter presenter = mPresenter;
                // item
                tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel.Real item = mItem;

                if (presenter != null) {
                    presenter.onInfoClicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.viewModel
        flag 1 (0x2L): presenter.isUnlocked
        flag 2 (0x4L): presenter.viewModel.selectedEpisodeItemId
        flag 3 (0x8L): item
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
        flag 6 (0x40L): title shows item.item.name
        flag 7 (0x80L): title shows the locked text
        flag 8 (0x100L): item.item.isPlayable ? ... : presenter.getColor(tv.melnolia.android.R.color.colorTextInactive)
        flag 9 (0x200L): item.item.isPlayable ? presenter.getColor(tv.melnolia.android.R.color.colorTextActive) : ...
        flag 10 (0x400L): item.item.isRecorded
        flag 11 (0x800L): item.item.isRecorded
        flag 12 (0x1000L): !item.item.canRecord
        flag 13 (0x2000L): !item.item.canRecord
        flag 14 (0x4000L): item.item.isLocked
        flag 15 (0x8000L): item.item.isLocked
        flag 16 (0x10000L): name shows item.item.firstSubtitle
        flag 17 (0x20000L): name shows the locked text
    flag mapping end*/
}
