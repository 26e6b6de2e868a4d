/*
 * Keeps the views of one grid tile in step with a GridItemChannel and a GridPresenterInterface:
 * poster, logo, rating, live and recording badges, progress, title, subtitle and a
 * currently-playing icon. Setters and six observed objects mark what changed by OR-ing bits into
 * mDirtyFlags under the instance lock and then ask for a rebind. onFieldChange routes each
 * observable's change to a handler chosen by its slot number. executeBindings later takes and
 * clears those bits, reads only the values the set bits need, derives further branch bits as it
 * goes, and writes only the affected views. Clicks and long clicks on the root layout go to the
 * presenter along with the current inner item.
 */
package tv.melnolia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;
import tv.melnolia.android.generated.callback.OnLongClickListener;
import tv.melnolia.android.ui.base.GridItemChannel;
import tv.melnolia.android.ui.base.GridPresenterInterface;
import tv.melnolia.android.util.DataBindingAdaptersKt;
import tv.melnolia.android.util.GridRVItem;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.model.entity.Recorded;

/**
 * Implements both callback listener interfaces so that the two callback objects built in the
 * constructor can call back into _internalCallbackOnClick and _internalCallbackOnLongClick here.
 */
public class ItemGridDeprecatedBindingImpl extends ItemGridDeprecatedBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists the two views that mapBindings must find by id rather than by binding tag, with
        // their slots in the bindings array; slots 13 and 14 are handed to the superclass as the
        // bottom card and the poster-bottom layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_item_bottom, 13);
        sViewsWithIds.put(R.id.ll_grid_poster_bottom, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Taken from slot 9 and not passed to the superclass, so this class keeps its own reference to
     * the record status text view.
     */
    @NonNull
    private final AppCompatTextView mRecordStatusView;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it. Low bits name
     * what changed: 0x1 player channel id, 0x2 inner, 0x4 player broadcast id, 0x8 unlocked flag,
     * 0x10 the current programme's record, 0x20 the channel, 0x80 presenter, 0x100/0x200/0x400
     * single inner fields, 0x800/0x1000/0x2000 single record fields, 0x4000 a full rebind. Higher
     * bits are set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    // listeners
    @Nullable
    private final View.OnLongClickListener mLongClickCallback;
    /**
     * Both callbacks are built once in the constructor and attached to the root layout only on a
     * full rebind (bit 0x4000).
     */
    @Nullable
    private final View.OnClickListener mClickCallback;

    public ItemGridDeprecatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings walks root and fills a 15-slot array with the views it finds by tag or
        // through the id table above. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemGridDeprecatedBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange. The
        // array slots passed here fill the superclass's public view fields.
        super(bindingComponent, root, 6
                            , (CardView) bindings[13]
                            , (AppCompatImageView) bindings[12]
                            , (AppCompatImageView) bindings[11]
                            , (AppCompatImageView) bindings[3]
                            , (LinearLayout) bindings[14]
                            , (ProgressBar) bindings[10]
                            , (AppCompatTextView) bindings[8]
                            , (AppCompatTextView) bindings[7]
                            , (android.widget.TextView) bindings[2]
                            , (android.widget.TextView) bindings[1]
                            , (View) bindings[4]
                            , (View) bindings[5]
                            , (View) bindings[6]
                    );
        // Each view's tag only served mapBindings to locate it, so it is cleared here. setRootTag
        // below then ties root to this binding.
        this.ivGridCurrentlyPlaying.setTag(null);
        this.ivGridLogo.setTag(null);
        this.ivItemBottom.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRecordStatusView = (AppCompatTextView) bindings[9];
        this.mRecordStatusView.setTag(null);
        this.progressItemBottom.setTag(null);
        this.tvGridLive.setTag(null);
        this.tvRatingItem.setTag(null);
        this.tvSubtitleItemBottom.setTag(null);
        this.tvTitleItemBottom.setTag(null);
        this.viewPosterForegroundShadowLive.setTag(null);
        this.viewPosterForegroundShadowRecorded.setTag(null);
        this.viewRatingItem.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickCallback = new OnLongClickListener(this, 2);
        // The source ids 2 and 1 come back as sourceId, but neither callback method below reads
        // sourceId.
        mClickCallback = new OnClickListener(this, 1);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Finer bits pending at that moment add nothing, because
                // 0x4000 is in every mask over the low bits that executeBindings tests. The next
                // pass therefore recomputes every derived value and writes every view.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id leaves the binding untouched and returns false, so the caller can
        // tell the id was not handled here.
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((tv.melnolia.android.util.GridRVItem) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.base.GridPresenterInterface) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.android.ui.base.GridItemChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tv.melnolia.android.util.GridRVItem Item) {
        // Only stores the item. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads mItem, so changing it alone leaves the views as they are.
        this.mItem = Item;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.base.GridPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x80 lies in masks 0x40a7 and 0x43aa. The next pass therefore re-reads the
            // player channel id, and, where the branches call for them, the broadcast id and
            // unlocked flag from the new presenter, re-registering their observers.
            mDirtyFlags |= 0x80L;
        }
        // Lets listeners on this binding's own properties hear that variable 18 changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setInner(@Nullable tv.melnolia.android.ui.base.GridItemChannel Inner) {
        // Moves the slot-1 listener onto the new inner, so property changes on the previous item
        // no longer reach onChangeInner.
        updateRegistration(1, Inner);
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x2 appears in nearly every mask, so a new item causes its type flags, channel,
            // current programme and record to be re-read.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 player channel id, 1
        // inner, 2 player broadcast id, 3 unlocked flag, 4 current programme's record, 5 channel.
        // Returning true tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterPlayerChannelId((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeInner((tv.melnolia.android.ui.base.GridItemChannel) object, fieldId);
            case 2 :
                return onChangePresenterPlayerBroadcastId((androidx.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeInnerChannelCurrentEpgRecord((tv.melnolia.common.model.entity.Recorded) object, fieldId);
            case 5 :
                return onChangeInnerChannel((tv.melnolia.common.model.entity.Channel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterPlayerChannelId(androidx.databinding.ObservableLong PresenterPlayerChannelId, int fieldId) {
        // Only a whole-object change (BR._all) of the observable marks bit 0x1; any other field id
        // is ignored and returns false.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInner(tv.melnolia.android.ui.base.GridItemChannel Inner, int fieldId) {
        // A whole-item change marks the same bit as replacing inner, so everything derived from it
        // is refreshed.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    // Field 25 maps to 0x100. Through mask 0x41aa, that re-reads the programme's
                    // lock state and rewrites the title.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    // Field 23 maps to 0x200, the subtitle counterpart of 0x100, reached through
                    // mask 0x42aa.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    // Field 19 maps to 0x400. Of the masks below, only 0x7fbf and 0x4402 contain
                    // it, so it refreshes nothing but the progress bar.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPlayerBroadcastId(androidx.databinding.ObservableLong PresenterPlayerBroadcastId, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInnerChannelCurrentEpgRecord(tv.melnolia.common.model.entity.Recorded InnerChannelCurrentEpgRecord, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // Record field ids 2, 1 and 26 map to 0x800, 0x1000 and 0x2000. All three lie in mask
            // 0x7832, so any of them re-runs the started and ended checks and rewrites the record
            // status text.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInnerChannel(tv.melnolia.common.model.entity.Channel InnerChannel, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    // 0x20 is inside 0x4022, so a channel change rewrites the logo, poster, live
                    // badge, rating and subtitle visibility.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that lands while
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so a setter running during this pass cannot
        // switch objects halfway through.
        tv.melnolia.android.ui.base.GridPresenterInterface presenter = mPresenter;
        tv.melnolia.android.ui.base.GridItemChannel inner = mInner;
        // Every derived value starts at 0, false or null. Branches whose bits are clear leave it
        // at that default.
        long presenterPlayerChannelId = 0;
        long presenterPlayerBroadcastId = 0;
        boolean innerIsTypeRecorded = false;
        boolean innerNotTypeRecorded = false;
        boolean innerNotTypeLive = false;
        boolean innerHideProgress = false;
        int innerProgress = 0;
        boolean innerLocked = false;
        Channel innerChannel = null;
        boolean channelNotPlaying = false;
        boolean innerChannelIsRadio = false;
        String innerChannelLogoUrl = null;
        Epg innerChannelCurrentEpg = null;
        int innerChannelCurrentEpgRating = 0;
        String innerChannelCurrentEpgBestPoster = null;
        String innerChannelCurrentEpgRatingFormatted = null;
        boolean innerChannelCurrentEpgNotLive = false;
        boolean hideRating = false;
        boolean innerChannelCurrentEpgLocked = false;
        Recorded innerChannelCurrentEpgRecord = null;
        boolean recordNotStarted = false;
        boolean presenterNotUnlocked = false;
        boolean innerNotLive = false;
        boolean notPlaying = false;
        boolean recordEnded = false;
        boolean showLocked = false;
        int lockDrawable = 0;

        // Mask 0x40a7 (full, inner, channel, presenter, player channel id, player broadcast id)
        // covers everything that affects the currently-playing icon, so the player's channel id is
        // read first.
        if ((dirtyFlags & 0x40a7L) != 0) {
            ObservableLong playerChannelId = null;
            if (presenter != null) {
                // read presenter.playerChannelId
                playerChannelId = presenter.getPlayerChannelId();
            }
            // Registration runs even when presenter is null, so slot 0 always follows the current
            // presenter's observable, and a later set() on it marks bit 0x1.
            updateRegistration(0, playerChannelId);
            if (playerChannelId != null) {
                // read presenter.playerChannelId.get()
                presenterPlayerChannelId = playerChannelId.get();
            }
        }
        // 0x7fbf covers every low bit except 0x40, which nothing here sets.
        if ((dirtyFlags & 0x7fbfL) != 0) {
            if ((dirtyFlags & 0x4002L) != 0) {
                boolean innerIsTypeLive = false;
                boolean innerShouldShowProgress = false;
                if (inner != null) {
                    // read inner.isTypeRecorded
                    innerIsTypeRecorded = inner.isTypeRecorded();
                    // read inner.isTypeLive
                    innerIsTypeLive = inner.isTypeLive();
                    // read inner.shouldShowProgress
                    innerShouldShowProgress = inner.getShouldShowProgress();
                }
                // With inner null all three flags stay false. Their negations then make the logo,
                // the live shade and the progress bar gone.
                innerNotTypeRecorded = !innerIsTypeRecorded;
                innerNotTypeLive = !innerIsTypeLive;
                innerHideProgress = !innerShouldShowProgress;
            }
            if ((dirtyFlags & 0x4402L) != 0 && inner != null) {
                // read inner.progress
                innerProgress = inner.getProgress();
            }
            if ((dirtyFlags & 0x4022L) != 0 && inner != null) {
                // read inner.locked
                innerLocked = inner.isLocked();
            }
            if ((dirtyFlags & 0x7bbfL) != 0) {
                if (inner != null) {
                    // read inner.channel
                    innerChannel = inner.getChannel();
                }
                // Slot 5 follows whichever channel inner holds now; a null channel leaves the slot
                // without an observed object.
                updateRegistration(5, innerChannel);
                if ((dirtyFlags & 0x40a7L) != 0) {
                    // presenter.playerChannelId != inner.channel.id
                    channelNotPlaying = presenterPlayerChannelId != (innerChannel != null ? innerChannel.getId() : 0L);
                    // Branch bits record which side of a comparison was taken, so later blocks
                    // read only what that side needs. For example, a player channel 7 against
                    // channel id 7 sets 0x80000000, and the broadcast id is fetched below. A
                    // player channel 7 against id 9 sets 0x100000000 instead.
                    if (channelNotPlaying) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x4022L) != 0) {
                    if (innerChannel != null) {
                        // read inner.channel.isRadio
                        innerChannelIsRadio = innerChannel.isRadio();
                        // read inner.channel.logoUrl
                        innerChannelLogoUrl = innerChannel.getLogoUrl();
                    }
                    // A non-radio channel sets 0x20000000, which leads to the live, recorded and
                    // search checks that decide the subtitle. A radio channel sets 0x40000000, and
                    // its subtitle is hidden.
                    if (innerChannelIsRadio) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // 0x7bba leaves out 0x1, 0x4 and 0x400. A change to only the player's ids or to
                // field 19 does not re-read the current programme.
                if ((dirtyFlags & 0x7bbaL) != 0) {
                    if (innerChannel != null) {
                        // read inner.channel.currentEpg
                        innerChannelCurrentEpg = innerChannel.getCurrentEpg();
                    }
                    if ((dirtyFlags & 0x4022L) != 0) {
                        Boolean innerChannelCurrentEpgLive = null;
                        if (innerChannelCurrentEpg != null) {
                            innerChannelCurrentEpgRating = innerChannelCurrentEpg.getRating();
                            innerChannelCurrentEpgBestPoster = innerChannelCurrentEpg.getBestPoster();
                            innerChannelCurrentEpgRatingFormatted = innerChannelCurrentEpg.getRating_formatted();
                            innerChannelCurrentEpgLive = innerChannelCurrentEpg.getLive();
                        }
                        // A rating below 1 hides the rating view. This includes the 0 left when
                        // there is no current programme; a rating of 0 hides it, a rating of 12
                        // shows it.
                        hideRating = innerChannelCurrentEpgRating < 1;
                        // safeUnbox turns a null live flag into false. A programme with no live
                        // value, or no programme at all, therefore hides the live badge.
                        innerChannelCurrentEpgNotLive = !ViewDataBinding.safeUnbox(innerChannelCurrentEpgLive);
                    }
                    if ((dirtyFlags & 0x43aaL) != 0) {
                        if (innerChannelCurrentEpg != null) {
                            // read inner.channel.currentEpg.locked
                            innerChannelCurrentEpgLocked = innerChannelCurrentEpg.isLocked();
                        }
                        // Only a locked programme (0x10000000) makes the presenter's unlocked flag
                        // worth reading below. An unlocked one sets 0x8000000 and skips that read.
                        if (innerChannelCurrentEpgLocked) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    if ((dirtyFlags & 0x7832L) != 0) {
                        if (innerChannelCurrentEpg != null) {
                            // read inner.channel.currentEpg.record
                            innerChannelCurrentEpgRecord = innerChannelCurrentEpg.getRecord();
                        }
                        // Slot 4 tracks the record of the current programme, so changes to its
                        // fields reach onChangeInnerChannelCurrentEpgRecord.
                        updateRegistration(4, innerChannelCurrentEpgRecord);
                        // A missing record counts as not started (0x400000). A started one sets
                        // 0x200000 and goes on to the ended check further down.
                        recordNotStarted = !(innerChannelCurrentEpgRecord != null ? innerChannelCurrentEpgRecord.getHasStarted() : false);
                        if (recordNotStarted) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
            }
        }
        if ((dirtyFlags & 0x90000000L) != 0) {
            if ((dirtyFlags & 0x80000000L) != 0) {
                ObservableLong playerBroadcastId = null;
                if (presenter != null) {
                    // read presenter.playerBroadcastId
                    playerBroadcastId = presenter.getPlayerBroadcastId();
                }
                // Slot 2 is registered only on a pass where the tile's channel matched the
                // player's channel.
                updateRegistration(2, playerBroadcastId);
                if (playerBroadcastId != null) {
                    // read presenter.playerBroadcastId.get()
                    presenterPlayerBroadcastId = playerBroadcastId.get();
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                ObservableBoolean unlocked = null;
                if (presenter != null) {
                    // read presenter.isUnlocked
                    unlocked = presenter.isUnlocked();
                }
                updateRegistration(3, unlocked);
                // A null unlocked observable counts as not unlocked.
                presenterNotUnlocked = !(unlocked != null ? unlocked.get() : false);
            }
        }
        if ((dirtyFlags & 0xa0200000L) != 0) {
            if ((dirtyFlags & 0x20000000L) != 0) {
                // For a non-radio channel, a not-live item sets 0x40000 so the recorded flag is
                // consulted later. A live item sets 0x20000.
                innerNotLive = !(inner != null ? inner.isTypeLive() : false);
                if (innerNotLive) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x80200000L) != 0) {
                if (inner != null) {
                    // read inner.channel
                    innerChannel = inner.getChannel();
                }
                updateRegistration(5, innerChannel);
                if (innerChannel != null) {
                    // read inner.channel.currentEpg
                    innerChannelCurrentEpg = innerChannel.getCurrentEpg();
                }
                // presenter.playerBroadcastId != inner.channel.currentEpg.id
                notPlaying = (dirtyFlags & 0x80000000L) != 0
                        && presenterPlayerBroadcastId != (innerChannelCurrentEpg != null ? innerChannelCurrentEpg.getId() : 0L);
                if ((dirtyFlags & 0x200000L) != 0) {
                    if (innerChannelCurrentEpg != null) {
                        // read inner.channel.currentEpg.record
                        innerChannelCurrentEpgRecord = innerChannelCurrentEpg.getRecord();
                    }
                    updateRegistration(4, innerChannelCurrentEpgRecord);
                    // A null record counts as ended. An ended record sets 0x400000000 so that the
                    // days-to-deletion text is built; otherwise 0x200000000 is set.
                    recordEnded = !(innerChannelCurrentEpgRecord != null ? innerChannelCurrentEpgRecord.getHasNotEnded() : false);
                    if (recordEnded) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x43aaL) != 0) {
            // a locked programme stays hidden until the presenter unlocks it
            showLocked = innerChannelCurrentEpgLocked && presenterNotUnlocked;
            if ((dirtyFlags & 0x40aaL) != 0) {
                dirtyFlags |= showLocked ? 0x10000L : 0x8000L;
            }
            // The lock state picks a branch bit for the subtitle and one for the title. The
            // unlocked sides, 0x80000 and 0x2000000, are what let the code below read the real
            // subtitle and title from inner.
            if ((dirtyFlags & 0x42aaL) != 0) {
                if (showLocked) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x41aaL) != 0) {
                if (showLocked) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x40aaL) != 0) {
                lockDrawable = showLocked ? R.drawable.ic_lock : -1;
            }
        }
        // A different channel forces notPlaying to true. A matched channel keeps the broadcast
        // comparison from above. Without any 0x40a7 bit the value is false, and the icon is not
        // written.
        if ((dirtyFlags & 0x40a7L) != 0) {
            if (channelNotPlaying) {
                notPlaying = true;
            }
        }
        else {
            notPlaying = false;
        }
        String innerSubtitle = null;
        if ((dirtyFlags & 0x80000L) != 0 && inner != null) {
            // read inner.subtitle
            innerSubtitle = inner.getSubtitle();
        }
        // When the not-live branch ran (0x40000), the recorded flag is read again from inner;
        // otherwise the negation from the 0x4002 block is used. Either way the result is true for
        // an item that is not a recording.
        boolean notRecorded = (dirtyFlags & 0x40000L) != 0
                ? !(inner != null ? inner.isTypeRecorded() : innerIsTypeRecorded)
                : innerNotTypeRecorded;
        String innerTitle = (dirtyFlags & 0x2000000L) != 0 && inner != null ? inner.getTitle() : null;
        String daysToDeletion = null;
        // For example, an ended record whose getUntilDeletion() returns 3 formats the
        // days-to-deletion resource with 3 boxed as a Long. A null record formats 0.
        if ((dirtyFlags & 0x400000000L) != 0) {
            long untilDeletion = innerChannelCurrentEpgRecord != null ? innerChannelCurrentEpgRecord.getUntilDeletion() : 0L;
            daysToDeletion = String.format(mRecordStatusView.getResources().getString(R.string.program_detail_pvr_days_to_deletion),
                    Long.valueOf(untilDeletion));
        }
        boolean notLiveNotRecorded = false;
        if ((dirtyFlags & 0x20000000L) != 0) {
            // Only a non-radio item that is neither live nor recorded sets 0x1000000. That bit
            // lets the search check below decide whether to hide the subtitle.
            notLiveNotRecorded = innerNotLive ? notRecorded : false;
            dirtyFlags |= notLiveNotRecorded ? 0x1000000L : 0x800000L;
        }
        boolean subtitleChanged = (dirtyFlags & 0x42aaL) != 0;
        if (subtitleChanged) {
            if (showLocked) {
                // A programme that is locked and not unlocked shows the locked string in place of
                // the subtitle from inner.
                innerSubtitle = tvSubtitleItemBottom.getResources().getString(R.string.channel_epg_locked);
            }
        }
        else {
            innerSubtitle = null;
        }
        boolean titleChanged = (dirtyFlags & 0x41aaL) != 0;
        if (titleChanged) {
            if (showLocked) {
                // The same locked-string swap, this time for the title.
                innerTitle = tvTitleItemBottom.getResources().getString(R.string.channel_epg_locked);
            }
        }
        else {
            innerTitle = null;
        }
        // Precedence of the record status: a record that has not started gets will-be-recorded,
        // which the block just below applies and which overrides. A started and ended record gets
        // the days to deletion. A started record that has not ended gets is-recording.
        String recordStatus = (dirtyFlags & 0x200000L) != 0
                ? recordEnded ? daysToDeletion : mRecordStatusView.getResources().getString(R.string.recorded_is_recording)
                : null;
        boolean recordStatusChanged = (dirtyFlags & 0x7832L) != 0;
        if (recordStatusChanged) {
            if (recordNotStarted) {
                recordStatus = mRecordStatusView.getResources().getString(R.string.recorded_will_be_recorded);
            }
        }
        else {
            recordStatus = null;
        }
        // The subtitle ends up hidden for a radio channel. It is also hidden for a non-radio item
        // that is neither live, recorded nor a search item. Every other case shows it.
        boolean hideSubtitle = (dirtyFlags & 0x1000000L) != 0 ? !(inner != null ? inner.isTypeSearch() : false) : false;
        if ((dirtyFlags & 0x20000000L) == 0 || !notLiveNotRecorded) {
            hideSubtitle = false;
        }
        // Bits 0x4022 (full, inner or channel change) guard the channel-derived writes: logo,
        // poster, live badge, rating text, rating background and visibility, and subtitle
        // visibility.
        boolean channelChanged = (dirtyFlags & 0x4022L) != 0;
        if (channelChanged) {
            if (innerChannelIsRadio) {
                hideSubtitle = true;
            }
        }
        else {
            hideSubtitle = false;
        }

        if ((dirtyFlags & 0x40a7L) != 0) {
            // The icon is hidden unless both the channel id and the broadcast id match the
            // player's.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.ivGridCurrentlyPlaying, notPlaying);
        }
        if (channelChanged) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImageLogo(this.ivGridLogo, innerChannelLogoUrl);
            // Besides the URL, the poster binding receives inner's own locked flag rather than the
            // programme's, and the radio flag.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlidePoster(this.ivItemBottom, innerChannelCurrentEpgBestPoster, innerLocked, innerChannelIsRadio);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvGridLive, innerChannelCurrentEpgNotLive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingItem, innerChannelCurrentEpgRatingFormatted);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvSubtitleItemBottom, hideSubtitle);
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.viewRatingItem, innerChannelCurrentEpgRating);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.viewRatingItem, hideRating);
        }
        // Type-dependent visibility. The logo and the live shade show only for live items. The
        // record status and the recorded shade show only for recordings. The progress bar shows
        // only when inner asks for it.
        if ((dirtyFlags & 0x4002L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.ivGridLogo, innerNotTypeLive);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.mRecordStatusView, notRecorded);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.progressItemBottom, innerHideProgress);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.viewPosterForegroundShadowLive, innerNotTypeLive);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.viewPosterForegroundShadowRecorded, notRecorded);
        }
        // Only a full rebind attaches the click listeners and limits the title to two lines, since
        // neither depends on data.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.mRootLayout.setOnClickListener(mClickCallback);
            this.mRootLayout.setOnLongClickListener(mLongClickCallback);
            this.tvTitleItemBottom.setMaxLines(2);
        }
        if (recordStatusChanged) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRecordStatusView, recordStatus);
        }
        if ((dirtyFlags & 0x4402L) != 0) {
            this.progressItemBottom.setProgress(innerProgress);
        }
        if (subtitleChanged) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitleItemBottom, innerSubtitle);
        }
        if (titleChanged) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleItemBottom, innerTitle);
        }
        // Refreshed on lock-related changes, so the title's drawable follows showLocked.
        if ((dirtyFlags & 0x40aaL) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setDrawables(this.tvTitleItemBottom, 0, lockDrawable, 0, 0);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // inner
        tv.melnolia.android.ui.base.GridItemChannel inner = mInner;
        // presenter
        tv.melnolia.android.ui.base.GridPresenterInterface presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no presenter, a long click returns false and so is not consumed.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // The presenter's result decides whether the long click is consumed. inner is passed
            // as is, even when null.
            return presenter.onLongItemClick(inner);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // inner
        tv.melnolia.android.ui.base.GridItemChannel inner = mInner;
        // presenter
        tv.melnolia.android.ui.base.GridPresenterInterface presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A click with no presenter does nothing. Otherwise inner is passed as is, even when null.
        if (presenterJavaLangObjectNull) {




            presenter.onItemClicked(inner);
        }
    }
}
