/*
 * Binds one EPG grid cell. The views show an Epg item's name, subtitle, live badge, playing
 * indicator and lock state, shifted right by a padding the presenter computes from the grid item's
 * left edge and the view model's scroll offset. Setters and observable callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, derives the
 * display values and writes only the views whose inputs changed. While deriving, it ORs branch
 * bits (0x800 and up) into its local copy so later steps know which side of each condition was
 * taken. Clicking the root view hands the item, line and index to the presenter.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so mCallback33 can route clicks back to
 * _internalCallbackOnClick.
 */
public class ItemObsoleteEpgBindingImpl extends ItemObsoleteEpgBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings receives no included layouts and no views located only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bits 0x1-0x10: observable fields, 0x20-0x200: variables, 0x400: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Single click listener for the root view, created once in the constructor with source id 1
     * and attached during the initial bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    /**
     * mapBindings collects the root's tagged views into a five-entry array, which the private
     * constructor unpacks.
     */
    public ItemObsoleteEpgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Entry 0 is the root ConstraintLayout and entries 1 to 4 are the child views handed to the
     * base class. The 5 given to super matches the observable slots 0 to 4 used by
     * updateRegistration and onFieldChange.
     */
    private ItemObsoleteEpgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (tv.melnolia.common.view.LetterCapTextView) bindings[4]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[3]
            );
        // Clears the tags used to find the views, once each view has been captured.
        this.epgGridDuration.setTag(null);
        this.epgGridName.setTag(null);
        this.ivEpgIsPlaying.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new OnClickListener(this, 1);
        // Schedules the first full bind, so the views are filled even before any variable is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with only the initial-binding bit 0x400 rather than ORing it in. Every
     * guard in executeBindings that reads the raw flags includes 0x400, so the next pass rewrites
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Stays true from the moment any setter, observable change or invalidateAll sets a bit until
     * executeBindings clears the flags.
     */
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
     * Dispatches on the numeric property id. An unknown id returns false to tell the caller the
     * variable is not part of this layout, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((tv.melnolia.common.model.entity.Epg) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else if (4 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
            setLine((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setIitem((tv.melnolia.common.view.epg.GridItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tv.melnolia.common.model.entity.Epg Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Index and line are only read by the click callback. Their bits 0x80 and 0x100 appear in no
     * executeBindings guard, so setting either one alone rewrites no view.
     */
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLine(@Nullable java.lang.Integer Line) {
        this.mLine = Line;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIitem(@Nullable tv.melnolia.common.view.epg.GridItem Iitem) {
        this.mIitem = Iitem;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 view model, 1 player channel id, 2
     * player broadcast id, 3 unlock flag, 4 view model offset. Returning true makes the base class
     * schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) object, fieldId);
            case 1 :
                return onChangePresenterPlayerChannelId((androidx.databinding.ObservableLong) object, fieldId);
            case 2 :
                return onChangePresenterPlayerBroadcastId((androidx.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePresenterViewModelOffset((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which these observables report for a change of the whole value, sets the
     * slot's bit. Any other id returns false and causes no rebind.
     */
    private boolean onChangePresenterViewModel(tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel PresenterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPlayerChannelId(androidx.databinding.ObservableLong PresenterPlayerChannelId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPlayerBroadcastId(androidx.databinding.ObservableLong PresenterPlayerBroadcastId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterViewModelOffset(androidx.databinding.ObservableInt PresenterViewModelOffset, int fieldId) {
        if (fieldId == 0) {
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
        // Taking and clearing the flags under the lock means a change that arrives mid-bind sets
        // fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.common.model.entity.Epg item = mItem;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        java.lang.Integer index = mIndex;
        tv.melnolia.common.view.epg.GridItem iitem = mIitem;
        float alphaFloat = 0.0f;
        boolean live = false;
        boolean liveHidden = false;
        boolean locked = false;
        long itemId = 0L;

        // 0x67f covers the initial bit, item, presenter, grid item and all five observable slots,
        // but not index or line.
        if ((dirtyFlags & 0x67fL) != 0) {
            // A playable item gives full alpha 1.0 and a non-playable one 0.6. The branch taken is
            // recorded as 0x400000 or 0x200000.
            long playableDirty = dirtyFlags & 0x420L;
            if (playableDirty != 0) {
                boolean isSomehowPlayable = (item != null) ? item.isSomehowPlayable() : false;
                if (playableDirty != 0) {
                    if (isSomehowPlayable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                alphaFloat = ((isSomehowPlayable) ? (1.0f) : (0.6f));
            }
            // A null live value unboxes to false. The branch bit chosen here (0x40000 live,
            // 0x20000 not live) later decides whether the offset is read and whether the live
            // badge width is added.
            long liveDirty = dirtyFlags & 0x671L;
            if (liveDirty != 0) {
                live = androidx.databinding.ViewDataBinding.safeUnbox((item != null) ? item.getLive() : null);
                if (liveDirty != 0) {
                    if (live) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // The live badge is hidden exactly when the item is not live, and this is only
                // recomputed when the item or the initial bit changed.
                liveHidden = ((dirtyFlags & 0x420L) != 0) ? !live : false;
            }
            // Captures the item's own locked state. Bit 0x4000 makes the pass read the presenter's
            // unlock flag below, while 0x2000 skips that read.
            long lockedDirty = dirtyFlags & 0x468L;
            if (lockedDirty != 0) {
                locked = (item != null) ? item.isLocked() : false;
                if (lockedDirty != 0) {
                    if (locked) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // With no item the id stays 0.
            itemId = ((dirtyFlags & 0x677L) != 0 && item != null) ? item.getId() : 0L;
        }

        // whether the item is the broadcast currently playing
        boolean isPlayingBroadcast = false;
        long playingDirty = dirtyFlags & 0x677L;
        if (playingDirty != 0) {
            // Registering slot 2 makes a change in the player's broadcast id set 0x4 and rerun
            // this comparison. A null observable counts as id 0.
            androidx.databinding.ObservableLong presenterPlayerBroadcastId = (presenter != null) ? presenter.getPlayerBroadcastId() : null;
            updateRegistration(2, presenterPlayerBroadcastId);
            // 0x1000 (ids match) gates the read of the player channel id below; 0x800 records that
            // this cell is not the playing broadcast.
            isPlayingBroadcast = itemId == ((presenterPlayerBroadcastId != null) ? presenterPlayerBroadcastId.get() : 0L);
            if (playingDirty != 0) {
                if (isPlayingBroadcast) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel presenterViewModel = null;
        androidx.databinding.ObservableInt presenterViewModelOffset = null;
        long presenterPlayerChannelIdGet = 0L;
        boolean presenterIsLocked = false;
        int presenterViewModelOffsetGet = 0;
        // 0x65000 is set whenever the live, locked or matching-broadcast branch above ran, so each
        // observable is registered only when it can change the output.
        if ((dirtyFlags & 0x65000L) != 0) {
            // Either live branch bit means the offset is needed for padding, so slots 0 and 4 are
            // registered and the current offset is read. A missing view model or offset leaves the
            // value at 0.
            if ((dirtyFlags & 0x60000L) != 0) {
                if (presenter != null) {
                    presenterViewModel = presenter.getViewModel();
                }
                updateRegistration(0, presenterViewModel);
                if (presenterViewModel != null) {
                    presenterViewModelOffset = presenterViewModel.getOffset();
                }
                updateRegistration(4, presenterViewModelOffset);
                if (presenterViewModelOffset != null) {
                    presenterViewModelOffsetGet = presenterViewModelOffset.get();
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                androidx.databinding.ObservableLong presenterPlayerChannelId = (presenter != null) ? presenter.getPlayerChannelId() : null;
                updateRegistration(1, presenterPlayerChannelId);
                if (presenterPlayerChannelId != null) {
                    presenterPlayerChannelIdGet = presenterPlayerChannelId.get();
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                androidx.databinding.ObservableBoolean presenterIsUnlocked = (presenter != null) ? presenter.isUnlocked() : null;
                updateRegistration(3, presenterIsUnlocked);
                // A missing unlock observable counts as not unlocked, so a locked item stays shown
                // as locked.
                presenterIsLocked = !((presenterIsUnlocked != null) ? presenterIsUnlocked.get() : false);
            }
        }

        // A cell counts as playing when both its broadcast id and its channel id match the
        // player's. The broadcast condition is applied again below.
        boolean isPlaying = (dirtyFlags & 0x1000L) != 0
                && ((item != null) ? item.getChannelId() : 0L) == presenterPlayerChannelIdGet;

        int iitemLeft = 0;
        int calcOffset = 0;
        float liveOffset = 0.0f;
        if ((dirtyFlags & 0x60000L) != 0) {
            if (iitem != null) {
                iitemLeft = iitem.getLeft();
            }
            if (presenter != null) {
                // A null grid item contributes a left edge of 0. A null presenter leaves
                // calcOffset at 0.
                calcOffset = presenter.calcOffset(iitemLeft, presenterViewModelOffsetGet);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                // For example, if the dimension resolves to 24 and calcOffset is 10, a live cell's
                // subtitle gets a left padding of 34.
                liveOffset = tv.melnolia.android.util.DataBindingUtil.dimen(R.dimen.live_width_extra) + calcOffset;
            }
        }

        boolean playingHidden = false;
        long playingStateDirty = dirtyFlags & 0x677L;
        // When the cell is not the playing broadcast, isPlaying is forced to false. Bit 0x10000 or
        // 0x8000 then records the result for the play-icon offset step.
        if (playingStateDirty != 0) {
            if (!isPlayingBroadcast) {
                isPlaying = false;
            }
            if (playingStateDirty != 0) {
                if (isPlaying) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // The pulsing icon is hidden whenever the cell is not playing.
            playingHidden = ((dirtyFlags & 0x466L) != 0) ? !isPlaying : false;
        }
        else {
            isPlaying = false;
        }

        int lockIcon = 0;
        long showLockedDirty = dirtyFlags & 0x468L;
        // The cell shows as locked only when the item is locked and the presenter is not unlocked.
        // On the unlocked branch, 0x80000 and 0x2000000 let the real subtitle and name through.
        if (showLockedDirty != 0) {
            if (!locked) {
                presenterIsLocked = false;
            }
            if (showLockedDirty != 0) {
                if (presenterIsLocked) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            lockIcon = presenterIsLocked ? R.drawable.ic_lock : -1;
        }
        else {
            presenterIsLocked = false;
        }

        long durationPaddingDirty = dirtyFlags & 0x671L;
        // Live cells push the subtitle right by the live badge width, and other cells use the
        // plain offset.
        float durationPaddingLeft = (durationPaddingDirty != 0) ? ((!live) ? calcOffset : liveOffset) : 0.0f;

        float playingOffset = 0.0f;
        // This step runs whenever the playing state was computed. That includes a pass started
        // only by a channel or broadcast id change, where the live step did not compute
        // calcOffset, so it registers slots 0 and 4 again and recomputes calcOffset. For example,
        // a play icon size of 20 plus an offset of 10 gives 30.
        if ((dirtyFlags & 0x18000L) != 0) {
            if (presenter != null) {
                presenterViewModel = presenter.getViewModel();
            }
            updateRegistration(0, presenterViewModel);
            if (presenterViewModel != null) {
                presenterViewModelOffset = presenterViewModel.getOffset();
            }
            updateRegistration(4, presenterViewModelOffset);
            if (iitem != null) {
                iitemLeft = iitem.getLeft();
            }
            // Falls back to the value read earlier when the offset observable is missing.
            int offsetValue = (presenterViewModelOffset != null) ? presenterViewModelOffset.get() : presenterViewModelOffsetGet;
            if (presenter != null) {
                calcOffset = presenter.calcOffset(iitemLeft, offsetValue);
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                playingOffset = tv.melnolia.android.util.DataBindingUtil.dimen(R.dimen.ic_epg_play_now_size) + calcOffset;
            }
        }

        // The item's subtitle and name are only taken on the unlocked branch. On the locked branch
        // both are replaced just below by the locked string.
        java.lang.String durationText = ((dirtyFlags & 0x80000L) != 0 && item != null) ? item.getGridSubtitle() : null;
        java.lang.String nameText = ((dirtyFlags & 0x2000000L) != 0 && item != null) ? item.getName() : null;
        long namePaddingDirty = dirtyFlags & 0x677L;
        float namePaddingLeft = (namePaddingDirty != 0) ? (isPlaying ? playingOffset : calcOffset) : 0.0f;
        long lockDirty = dirtyFlags & 0x468L;
        if (lockDirty != 0) {
            if (presenterIsLocked) {
                durationText = epgGridDuration.getResources().getString(R.string.locked);
            }
            if (presenterIsLocked) {
                nameText = epgGridName.getResources().getString(R.string.locked);
            }
        }
        else {
            // The texts are written only when lockDirty is set, so these nulls never reach the
            // views.
            nameText = null;
            durationText = null;
        }

        if (durationPaddingDirty != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.epgGridDuration, durationPaddingLeft);
        }
        // The two texts and the lock icon are written together because all three follow from the
        // same locked decision.
        if (lockDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.epgGridDuration, durationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.epgGridName, nameText);
            tv.melnolia.android.util.DataBindingAdaptersKt.setDrawables(this.epgGridName, 0, lockIcon
                    , 0, 0);
        }
        if (namePaddingDirty != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.epgGridName, namePaddingLeft);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // setAlpha exists from API 11, so older builds keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.epgGridName.setAlpha(alphaFloat);
            }
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvLive, liveHidden);
        }
        if ((dirtyFlags & 0x466L) != 0) {
            // The animation follows isPlaying, while visibility follows its inverse,
            // playingHidden.
            tv.melnolia.android.util.DataBindingAdaptersKt.setPulsingAnimation(this.ivEpgIsPlaying, isPlaying);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.ivEpgIsPlaying, playingHidden);
        }
        // Runs only on the initial bind, because the click listener and the live badge colouring
        // depend on no variable.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView0.setOnClickListener(mCallback33);
            tv.melnolia.android.util.DataBindingAdaptersKt.setTextColorOnBrandColorBackground(this.tvLive, true, (Integer) null, (Integer) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        tv.melnolia.common.model.entity.Epg item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // line
        java.lang.Integer line = mLine;
        // presenter
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        // index
        java.lang.Integer index = mIndex;



        // A click with no presenter set does nothing. Otherwise the item, line and index are
        // passed unchanged, nulls included.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onEpgItemClicked(item, line, index);
        }
    }
}
