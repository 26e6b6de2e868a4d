/*
 * Binds a Recorded entity and a RecordingPresenter to the views of one recording list row, and
 * passes clicks on the row to the presenter. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and reads
 * only the values whose masks are hit. From what it reads (started, ended, locked, playing) it
 * adds further bits to a local copy, and it writes only the views those bits select. Four
 * observables are tracked by local field id: the presenter's channel id, broadcast id and unlock
 * flag, plus the inner entity.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;

/**
 * Implementing the callback Listener lets the shared OnClickListener, created with source id 1,
 * report row clicks back into _internalCallbackOnClick.
 */
public class ItemRecordingBindingImpl extends ItemRecordingBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the poster constraint layout is found by resource id, into slot 8 of the 9-slot
        // bindings array; mapBindings places the other bound views into slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.melnolia.android.R.id.recording_poster_constraint, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * A single listener instance is kept for the life of the binding; executeBindings attaches it
     * to mboundView1 only when bit 0x400 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    public ItemRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views in the slot order that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, which matches cases 0 to 3 handled by
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[6]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing these tags removes the markers that mapBindings used to locate each view, so
        // they do not stay on the views.
        this.itemToSwipe.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressItemRecording.setTag(null);
        this.recordingDescription.setTag(null);
        this.recordingDescription2.setTag(null);
        this.recordingPoster.setTag(null);
        this.recordingTitle.setTag(null);
        this.tvRatingRecording.setTag(null);
        // Tagging the root lets this binding be looked up again from its root view.
        setRootTag(root);
        // listeners
        mCallback59 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones starting value of mDirtyFlags with 0x400, a bit present in
        // every top-level mask. The first executeBindings therefore fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        if (8 == variableId) {
            setItem((tv.melnolia.android.util.RecordingRVItem) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.recording.RecordingPresenter) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.common.model.entity.Recorded) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tv.melnolia.android.util.RecordingRVItem Item) {
        this.mItem = Item;
    }
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter Presenter) {
        // Bit 0x20 falls inside masks 0x427 and 0x42a, so a new presenter recomputes both the
        // selection and the lock state. Its observables are registered during the next
        // executeBindings.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setInner(@Nullable tv.melnolia.common.model.entity.Recorded Inner) {
        // Registering Inner as local field 1 sends its property callbacks to onChangeInner. Bit
        // 0x2 lies in every inner-dependent mask, so every view that depends on the recording
        // refreshes.
        updateRegistration(1, Inner);
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is channel id, 1 is inner, 2 is
        // broadcast id, 3 is the unlock flag. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterPlayerChannelId((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeInner((tv.melnolia.common.model.entity.Recorded) object, fieldId);
            case 2 :
                return onChangePresenterPlayerBroadcastId((androidx.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterPlayerChannelId(androidx.databinding.ObservableLong PresenterPlayerChannelId, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableLong reports when it is set; bit
        // 0x1 then reaches the selection mask 0x427.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInner(tv.melnolia.common.model.entity.Recorded Inner, int fieldId) {
        // A whole-object change marks 0x2, which reaches every inner mask; single properties map
        // to narrower bits. 10 maps to 0x40, found only in 0x442, so only the progress bar
        // updates. 2 and 1 map to 0x80 and 0x100, found in 0x782 and 0x582, so the status text and
        // its drawable update. 26 maps to 0x200, found in 0x782 only, so just the status text
        // updates. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.recording.RecordingPresenter presenter = mPresenter;
        tv.melnolia.common.model.entity.Recorded inner = mInner;
        long presenterPlayerBroadcastIdGet = 0L;
        long presenterPlayerChannelIdGet = 0L;
        boolean innerHasStartedNot = false;
        boolean innerHasNotEndedNot = false;
        int innerLastPositionProgress = 0;
        int innerCsfdRating = 0;
        boolean innerCsfdRatingMissing = false;
        java.lang.String innerRating = null;
        java.lang.String innerPosterAddress = null;
        boolean innerLocked = false;
        boolean innerRecentlyWatchedIsNull = false;
        boolean isPlayedBroadcast = false;
        boolean itemSelected = false;
        boolean lockedForUser = false;
        boolean progressGone = false;
        int descriptionDrawable = 0;
        java.lang.String innerDetailSubtitle = null;
        java.lang.String description2Text = null;
        java.lang.String titleText = null;
        java.lang.String descriptionText = null;

        if ((dirtyFlags & 0x427L) != 0) {
            androidx.databinding.ObservableLong presenterPlayerBroadcastId = null;
            if (presenter != null) {
                // read presenter.playerBroadcastId
                presenterPlayerBroadcastId = presenter.getPlayerBroadcastId();
            }
            // The broadcast id is registered as local field 2 on every pass that touches
            // selection, so replacing the presenter moves the observation to the new one's field.
            updateRegistration(2, presenterPlayerBroadcastId);
            if (presenterPlayerBroadcastId != null) {
                // read presenter.playerBroadcastId.get()
                presenterPlayerBroadcastIdGet = presenterPlayerBroadcastId.get();
            }
        }
        if ((dirtyFlags & 0x7efL) != 0) {
            if ((dirtyFlags & 0x782L) != 0) {
                boolean innerHasStarted = false;
                if (inner != null) {
                    // read inner.hasStarted
                    innerHasStarted = inner.getHasStarted();
                }
                // read !inner.hasStarted
                innerHasStartedNot = !innerHasStarted;
                // Derived bits go only into the local dirtyFlags copy: 0x4000 when not started,
                // 0x2000 when started. 0x2000 later triggers the ended check and the recording and
                // deletion texts.
                if ((dirtyFlags & 0x782L) != 0) {
                    if (innerHasStartedNot) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // When started, 0x80000 asks for the rec or delete drawable below; when not
                // started, the check icon is chosen later from innerHasStartedNot.
                if ((dirtyFlags & 0x582L) != 0) {
                    if (innerHasStartedNot) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x442L) != 0 && inner != null) {
                // read inner.lastPositionProgress
                innerLastPositionProgress = inner.getLastPositionProgress();
            }
            if ((dirtyFlags & 0x402L) != 0) {
                java.lang.Integer innerCsfdRatingBoxed = null;
                if (inner != null) {
                    // read inner.csfdRating
                    innerCsfdRatingBoxed = inner.getCsfdRating();
                    // read inner.rating
                    innerRating = inner.getRating();
                }
                // safeUnbox turns a null csfdRating into 0, which is below 1, so a missing rating
                // hides the rating badge; a rating of 7 keeps it visible.
                innerCsfdRating = androidx.databinding.ViewDataBinding.safeUnbox(innerCsfdRatingBoxed);
                // read inner.csfdRating < 1
                innerCsfdRatingMissing = innerCsfdRating < 1;
            }
            if ((dirtyFlags & 0x42aL) != 0) {
                tv.melnolia.common.model.entity.RecentlyWatched innerRecentlyWatched = null;
                if (inner != null) {
                    // read inner.posterAddress
                    innerPosterAddress = inner.getPosterAddress();
                    // read inner.locked
                    innerLocked = inner.getLocked();
                    // read inner.recentlyWatched
                    innerRecentlyWatched = inner.getRecentlyWatched();
                }
                if ((dirtyFlags & 0x842aL) != 0) {
                    // 0x40000 is set only for a locked recording, and it is the only trigger for
                    // reading presenter.isUnlocked below; an unlocked recording never registers
                    // local field 3 on that pass.
                    if (innerLocked) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // read inner.recentlyWatched == null
                innerRecentlyWatchedIsNull = innerRecentlyWatched == null;
                if ((dirtyFlags & 0x42aL) != 0) {
                    if (innerRecentlyWatchedIsNull) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x427L) != 0) {
                long innerIdBroadcast = 0L;
                if (inner != null) {
                    // read inner.id_broadcast
                    innerIdBroadcast = inner.getId_broadcast();
                }
                // read presenter.playerBroadcastId.get() == inner.id_broadcast
                isPlayedBroadcast = presenterPlayerBroadcastIdGet == innerIdBroadcast;
                // 0x1000000 marks this row's broadcast as the one playing. Only then is the
                // channel id read and compared: broadcast ids 42 and 42 set it, 42 and 7 set
                // 0x800000 instead.
                if ((dirtyFlags & 0x427L) != 0) {
                    if (isPlayedBroadcast) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x1040000L) != 0) {
            if ((dirtyFlags & 0x1000000L) != 0) {
                androidx.databinding.ObservableLong presenterPlayerChannelId = null;
                if (presenter != null) {
                    // read presenter.playerChannelId
                    presenterPlayerChannelId = presenter.getPlayerChannelId();
                }
                // The channel id is registered as local field 0 only on passes where the broadcast
                // matched.
                updateRegistration(0, presenterPlayerChannelId);
                if (presenterPlayerChannelId != null) {
                    // read presenter.playerChannelId.get()
                    presenterPlayerChannelIdGet = presenterPlayerChannelId.get();
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                androidx.databinding.ObservableBoolean presenterIsUnlocked = null;
                if (presenter != null) {
                    // read presenter.isUnlocked
                    presenterIsUnlocked = presenter.isUnlocked();
                }
                // The unlock flag is registered as local field 3; with no presenter it reads
                // false, so a locked recording counts as locked for the user.
                updateRegistration(3, presenterIsUnlocked);
                boolean presenterIsUnlockedGet = false;
                if (presenterIsUnlocked != null) {
                    // read presenter.isUnlocked.get()
                    presenterIsUnlockedGet = presenterIsUnlocked.get();
                }
                // read !presenter.isUnlocked.get()
                lockedForUser = !presenterIsUnlockedGet;
            }
        }

        if ((dirtyFlags & 0x1082000L) != 0) {
            if ((dirtyFlags & 0x82000L) != 0) {
                boolean innerHasNotEnded = false;
                if (inner != null) {
                    // read inner.hasNotEnded
                    innerHasNotEnded = inner.getHasNotEnded();
                }
                // read !inner.hasNotEnded
                innerHasNotEndedNot = !innerHasNotEnded;
                // For a started recording (0x2000), an ended one sets 0x1000 so the
                // days-to-deletion text is built, and a still-running one sets 0x800.
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (innerHasNotEndedNot) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (innerHasNotEndedNot) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Started and ended gives the delete icon; started and still running gives the rec
                // icon.
                if ((dirtyFlags & 0x80000L) != 0) {
                    // read !inner.hasNotEnded ? @drawable/ic_recording_delete : @drawable/ic_recording_rec
                    descriptionDrawable = innerHasNotEndedNot ? R.drawable.ic_recording_delete : R.drawable.ic_recording_rec;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                long innerIdChannel = 0L;
                if (inner != null) {
                    // read inner.id_channel
                    innerIdChannel = inner.getId_channel();
                }
                // read presenter.playerChannelId.get() == inner.id_channel
                itemSelected = presenterPlayerChannelIdGet == innerIdChannel;
            }
        }

        if ((dirtyFlags & 0x842aL) != 0) {
            // read inner.locked && !presenter.isUnlocked.get()
            if (!innerLocked) {
                lockedForUser = false;
            }
            if ((dirtyFlags & 0x42aL) != 0) {
                if (lockedForUser) {
                    // A row locked for the user sets 0x400000 and 0x10000000 and never reads the
                    // real title or subtitle; otherwise 0x200000 and 0x8000000 let both be read
                    // below.
                    dirtyFlags |= 0x400000L | 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x200000L | 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x42aL) != 0) {
                // read inner.recentlyWatched == null ? true : (inner.locked && !presenter.isUnlocked.get())
                progressGone = innerRecentlyWatchedIsNull ? true : lockedForUser;
            }
        }
        else {
            lockedForUser = false;
        }

        if ((dirtyFlags & 0x582L) != 0) {
            // Not started overrides with the check icon; started keeps the rec or delete icon
            // chosen above; outside mask 0x582 the value is 0.
            if (innerHasStartedNot) {
                descriptionDrawable = R.drawable.ic_recording_check;
            }
        }
        else {
            descriptionDrawable = 0;
        }
        // the item is selected only when both the played broadcast and channel match
        if ((dirtyFlags & 0x427L) == 0 || !isPlayedBroadcast) {
            itemSelected = false;
        }

        if ((dirtyFlags & 0x200000L) != 0) {
            android.content.res.Resources presenterResources = null;
            if (presenter != null) {
                // read presenter.resources
                presenterResources = presenter.getResources();
            }
            if (inner != null) {
                // read inner.detailSubtitle(presenter.resources)
                innerDetailSubtitle = inner.detailSubtitle(presenterResources);
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            long innerUntilDeletion = 0L;
            if (inner != null) {
                // read inner.untilDeletion
                innerUntilDeletion = inner.getUntilDeletion();
            }
            // read String.format(@string/program_detail_pvr_days_to_deletion, inner.untilDeletion)
            description2Text = java.lang.String.format(recordingDescription2.getResources().getString(R.string.program_detail_pvr_days_to_deletion), java.lang.Long.valueOf(innerUntilDeletion));
        }
        if ((dirtyFlags & 0x8000000L) != 0 && inner != null) {
            // read inner.title
            titleText = inner.getTitle();
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Status text by state: not started gets "will be recorded" (set below), started and
            // running gets "is recording" here, and started and ended keeps the deletion text
            // built above.
            if (!innerHasNotEndedNot) {
                description2Text = recordingDescription2.getResources().getString(R.string.recorded_is_recording);
            }
        }
        else {
            description2Text = null;
        }
        if ((dirtyFlags & 0x42aL) != 0) {
            // read locked for user ? @string/channel_epg_locked : inner.detailSubtitle(presenter.resources)
            descriptionText = lockedForUser ? recordingDescription.getResources().getString(R.string.channel_epg_locked) : innerDetailSubtitle;
            if (lockedForUser) {
                titleText = recordingTitle.getResources().getString(R.string.channel_epg_locked);
            }
        }
        else {
            titleText = null;
            descriptionText = null;
        }
        if ((dirtyFlags & 0x782L) != 0) {
            if (innerHasStartedNot) {
                description2Text = recordingDescription2.getResources().getString(R.string.recorded_will_be_recorded);
            }
        }
        else {
            description2Text = null;
        }

        if ((dirtyFlags & 0x400L) != 0) {
            // The click listener is attached only on full invalidation, since mCallback59 never
            // changes.
            this.mboundView1.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x427L) != 0) {
            // The row is marked selected only when both the played broadcast and the channel match
            // this recording.
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView1, itemSelected);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            this.progressItemRecording.setProgress(innerLastPositionProgress);
        }
        if ((dirtyFlags & 0x42aL) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.progressItemRecording, progressGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordingDescription, descriptionText);
            // The lock flag is passed with the poster address, so the adapter gets both the poster
            // and whether the row is locked for the user.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlidePoster(this.recordingPoster, innerPosterAddress, lockedForUser, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordingTitle, titleText);
        }
        if ((dirtyFlags & 0x782L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordingDescription2, description2Text);
        }
        if ((dirtyFlags & 0x582L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setDrawables(this.recordingDescription2, 0, descriptionDrawable, 0, 0);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.tvRatingRecording, innerCsfdRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingRecording, innerRating);
            // The rating badge gets its background from the numeric rating, its text from the
            // rating string, and is hidden when the numeric rating is below 1.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvRatingRecording, innerCsfdRatingMissing);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // inner
        tv.melnolia.common.model.entity.Recorded inner = mInner;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        tv.melnolia.android.ui.recording.RecordingPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onRecordClicked(inner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
