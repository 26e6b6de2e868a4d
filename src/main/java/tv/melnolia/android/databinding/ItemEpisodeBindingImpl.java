/*
 * Binds one episode row of the phone list from an EpisodeItemViewModel.Real and an
 * EpisodesPresenter, and sends clicks on the row and on its more, record and info buttons to that
 * presenter. Setting either variable raises its dirty flag and requests a rebind. executeBindings
 * then reads the episode attributes and the presenter's unlock state and writes the title,
 * subtitles, progress and record icon. The presenter's isUnlocked ObservableBoolean is the one
 * observed field, and its changes raise flag 0x1. Listeners are attached only on passes started by
 * invalidateAll, and they read the current item and presenter when clicked.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One episode row of the phone episodes list: name, subtitles, watch progress and the
 * record button; the row and its three buttons report clicks to the presenter.
 */
public class ItemEpisodeBindingImpl extends ItemEpisodeBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll_episode_detail has no expression but gets slot 8, so the mapped view can be passed to
        // the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.melnolia.android.R.id.ll_episode_detail, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each listener carries a source id from 1 to 4, and _internalCallbackOnClick switches on that
     * id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ItemEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 7 are the views with expressions, and 8 is the detail
        // layout from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields; local field 0 is presenter.isUnlocked.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // mapBindings has already found these views, so their tags are cleared before the root tag
        // is set.
        this.channelProgress.setTag(null);
        this.episodeDescription.setTag(null);
        this.episodeDescription2.setTag(null);
        this.episodeInfoButton.setTag(null);
        this.episodeMoreButton.setTag(null);
        this.episodeRecordButton.setTag(null);
        this.episodeTitle.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Id 1 above covers the whole row; ids 2, 3 and 4 are the more, record and info buttons,
        // in the order they are dispatched.
        mCallback4 = new tv.melnolia.android.generated.callback.OnClickListener(this, 2);
        mCallback5 = new tv.melnolia.android.generated.callback.OnClickListener(this, 3);
        mCallback6 = new tv.melnolia.android.generated.callback.OnClickListener(this, 4);
        // Comes after the listeners are created, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is raised, yet the 0xf mask in executeBindings makes every value
                // recompute as well as attaching the listeners.
                mDirtyFlags = 0x8L;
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
        // 8 and 18 are the same ids that setItem and setPresenter notify; any other id returns
        // false.
        if (8 == variableId) {
            setItem((tv.melnolia.android.presentation.model.EpisodeItemViewModel.Real) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.EpisodesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.presentation.model.EpisodeItemViewModel.Real Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 marks the item. Because the pass tests all four bits at once, this alone
            // recomputes the whole row.
            mDirtyFlags |= 0x2L;
        }
        // Property 8 is announced to listeners before the rebind is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.EpisodesPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 marks the presenter. A new presenter also changes which isUnlocked is registered
            // on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        // ObservableBoolean reports set() as a change to BR._all, so only that id marks the row
        // dirty; other ids return false and cause no rebind.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a change made during this pass raise
            // fresh flags and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.presentation.model.EpisodeItemViewModel.Real item = mItem;
        tv.melnolia.android.ui.detail.EpisodesPresenter presenter = mPresenter;
        tv.melnolia.android.presentation.model.EpisodeItemAttributes itemItem = null;
        boolean itemItemIsLocked = false;
        boolean itemItemIsRecorded = false;
        boolean itemItemCanRecord = false;
        int itemItemLastPositionProgress = 0;
        long itemItemLastRecentlyWatchedPosition = 0L;
        java.lang.String itemItemName = null;
        java.lang.String itemItemFirstSubtitle = null;
        java.lang.String itemItemSecondSubtitleTablet = null;
        androidx.databinding.ObservableBoolean presenterIsUnlocked = null;
        boolean presenterIsUnlockedGet = false;
        boolean showLocked = false;
        boolean notWatched = false;
        int recordIcon = 0;
        java.lang.String titleText = null;
        java.lang.String descriptionText = null;

        // Mask 0xf covers all four flags, so any change recomputes every value in this block.
        if ((dirtyFlags & 0xfL) != 0) {


                // With a null item every attribute keeps its default: null texts, progress 0, not
                // locked, not recorded and not recordable.
                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }


                if (itemItem != null) {
                    // read item.item.isLocked
                    itemItemIsLocked = itemItem.isLocked();
                    // read item.item.isRecorded
                    itemItemIsRecorded = itemItem.isRecorded();
                    // read item.item.canRecord
                    itemItemCanRecord = itemItem.getCanRecord();
                    // read item.item.lastPositionProgress
                    itemItemLastPositionProgress = itemItem.getLastPositionProgress();
                    // read item.item.lastRecentlyWatchedPosition
                    itemItemLastRecentlyWatchedPosition = itemItem.getLastRecentlyWatchedPosition();
                    // read item.item.name
                    itemItemName = itemItem.getName();
                    // read item.item.firstSubtitle
                    itemItemFirstSubtitle = itemItem.getFirstSubtitle();
                    // read item.item.secondSubtitleTablet
                    itemItemSecondSubtitleTablet = itemItem.getSecondSubtitleTablet();
                }
                // progress is hidden until something of the episode was watched
                notWatched = !((itemItemLastRecentlyWatchedPosition) > (0L));
                // Example: a recorded episode gets ic_delete_icon, and any other episode gets
                // ic_rec_episodes.
                recordIcon = itemItemIsRecorded ? tv.melnolia.android.R.drawable.ic_delete_icon : tv.melnolia.android.R.drawable.ic_rec_episodes;
            // The unlock state is read only for a locked episode; for an unlocked one,
            // presenterIsUnlocked stays null.
            if (itemItemIsLocked) {

                    if (presenter != null) {
                        // read presenter.isUnlocked
                        presenterIsUnlocked = presenter.isUnlocked();
                    }
            }
                // Registering null drops any earlier watch, so isUnlocked changes rebind only rows
                // whose episode is locked.
                updateRegistration(0, presenterIsUnlocked);

                if (presenterIsUnlocked != null) {
                    // read presenter.isUnlocked.get()
                    presenterIsUnlockedGet = presenterIsUnlocked.get();
                }
                // read item.item.isLocked && !presenter.isUnlocked.get()
                showLocked = itemItemIsLocked && !presenterIsUnlockedGet;
                // Example: a locked episode with isUnlocked false gives showLocked true, so both
                // the title and the first subtitle show channel_epg_locked. When isUnlocked turns
                // true, flag 0x1 triggers a pass that restores the name and subtitle.
                titleText = showLocked ? this.episodeTitle.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : itemItemName;
                descriptionText = showLocked ? this.episodeDescription.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : itemItemFirstSubtitle;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setInvisible(this.channelProgress, notWatched);
            // The progress value is written even while the bar is hidden, so it is already current
            // when the bar is shown.
            this.channelProgress.setProgress(itemItemLastPositionProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeDescription, descriptionText);
            // The tablet second subtitle is shown whether or not the episode is locked.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeDescription2, itemItemSecondSubtitleTablet);
            tv.melnolia.android.util.DataBindingAdaptersKt.setResource(this.episodeRecordButton, recordIcon);
            // The record button is gone when the episode cannot be recorded, which includes rows
            // with no item.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.episodeRecordButton, !itemItemCanRecord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, titleText);
        }
        // Listeners are set only on passes that carry 0x8, which invalidateAll raises.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.episodeInfoButton.setOnClickListener(mCallback6);
            this.episodeMoreButton.setOnClickListener(mCallback4);
            this.episodeRecordButton.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.detail.EpisodesPresenter presenter = mPresenter;
        // item
        tv.melnolia.android.presentation.model.EpisodeItemViewModel.Real item = mItem;
        // Without a presenter a click is dropped; a null item is passed on as it is.
        if ((presenter) == (null)) {
            return;
        }
        switch(sourceId) {
            case 1: {
                presenter.onEpisodeClick(item);
                break;
            }
            case 2: {
                presenter.onMoreClick(item);
                break;
            }
            case 3: {
                presenter.onEpisodeRecordClicked(item);
                break;
            }
            case 4: {
                // Only the info click hands the clicked view to the presenter along with the item.
                presenter.onInfoClicked(callbackArg_0, item);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.isUnlocked
        flag 1 (0x2L): item
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
