/*
 * Binds one channel card on wide screens. It maps 15 views from the inflated card and holds the
 * row item, presenter and view model, then turns their state into text, images, visibility,
 * selection and a click handler. Setters and observed-field callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the view groups whose masks they hit. Bits 0x1 to 0x80 record which inputs
 * changed, and higher bits are added during a pass to choose branches such as radio versus TV or
 * locked versus visible EPG.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;

public class ItemChannelBindingSw700dpImpl extends tv.melnolia.android.databinding.ItemChannelBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings looks up no included layouts and no extra id-only views; every view
     * comes from the 15 binding slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Created once in the constructor with source id 1, so clicks come back to
     * _internalCallbackOnClick; it is attached to itemToSwipe only on a full-refresh pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public ItemChannelBindingSw700dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 15 slots: index 0 is the root card and 1 to 14 are the tagged child views cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemChannelBindingSw700dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, ids 0 to 4 as dispatched in onFieldChange.
        // Two base-class views are passed as null, so those fields stay null in this binding.
        super(bindingComponent, root, 5
            , (tv.melnolia.common.view.LetterCapTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[11]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[12]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[9]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tag each view carried so that mapping could find it.
        this.channelDescription.setTag(null);
        this.channelIcon.setTag(null);
        this.channelLive.setTag(null);
        this.channelNumber.setTag(null);
        this.channelProgress.setTag(null);
        this.channelThumbnail.setTag(null);
        this.channelThumbnailLockedIcon.setTag(null);
        this.channelTime.setTag(null);
        this.channelTitle.setTag(null);
        this.channelTitleRadio.setTag(null);
        this.group.setTag(null);
        this.itemToSwipe.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRatingItemLive.setTag(null);
        this.viewRatingItemLive.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback60 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because each input mask checked in executeBindings (0xff, 0xec,
            // 0xa8, 0xbb, 0x80) includes 0x80. The lock is needed because setters and field
            // callbacks update the same word.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether an input bit or the full-refresh bit, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8, 18 and 30 select item, presenter and viewModel; any other id is ignored and
        // reported as false.
        if (8 == variableId) {
            setItem((tv.melnolia.android.util.ChannelRVItem) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.live.LivePresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.live.LivePresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its input bit, notifies listeners of its property id and
     * schedules a rebind. Item uses 0x20, which falls in the 0xa8, 0xec and 0xbb masks, so a new
     * item refreshes every row view except the click listener.
     */
    public void setItem(@Nullable tv.melnolia.android.util.ChannelRVItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in mask 0xec only, so a new presenter refreshes just the lock-dependent title,
     * description, thumbnail and lock icon.
     */
    public void setPresenter(@Nullable tv.melnolia.android.ui.live.LivePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable tv.melnolia.android.ui.live.LivePresenter.ViewModel ViewModel) {
        // Registers the view model as observed field 4 before storing it, so a whole-object change
        // later reaches onChangeViewModel and sets the same 0x10 bit, which only the 0xbb
        // selection mask checks.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each registered local id to its handler; an unknown id yields false and no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpenedChannel((kotlinx.coroutines.flow.MutableStateFlow<tv.melnolia.common.model.entity.Channel>) object, fieldId);
            case 1 :
                return onChangeViewModelOpenedChannelGetValue((tv.melnolia.common.model.entity.Channel) object, fieldId);
            case 2 :
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemItem((tv.melnolia.common.model.entity.Channel) object, fieldId);
            case 4 :
                return onChangeViewModel((tv.melnolia.android.ui.live.LivePresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOpenedChannel(kotlinx.coroutines.flow.MutableStateFlow<tv.melnolia.common.model.entity.Channel> ViewModelOpenedChannel, int fieldId) {
        // Each handler reacts only to BR._all, a change of the whole object; notices for single
        // properties return false and leave the row as it is.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpenedChannelGetValue(tv.melnolia.common.model.entity.Channel ViewModelOpenedChannelGetValue, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItem(tv.melnolia.common.model.entity.Channel ItemItem, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.live.LivePresenter.ViewModel ViewModel, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read into locals once so the whole pass works on one consistent set even if
        // setters run meanwhile.
        tv.melnolia.android.util.ChannelRVItem item = mItem;
        tv.melnolia.android.ui.live.LivePresenter presenter = mPresenter;
        tv.melnolia.android.ui.live.LivePresenter.ViewModel viewModel = mViewModel;
        tv.melnolia.common.model.entity.Channel itemItem = null;
        boolean itemItemIsRadio = false;
        tv.melnolia.common.model.entity.Epg itemItemCurrentEpg = null;
        int rating = 0;
        java.lang.String rating_formatted = null;
        boolean currentEpgIsLocked = false;
        long itemItemId = 0;
        boolean liveHidden = false;
        java.lang.String channelsSubtitleTablet2 = null;
        boolean ratingHidden = false;
        java.lang.String currentThumbnail = null;
        java.lang.String logoUrl = null;
        java.lang.String name = null;
        boolean progressHidden = false;
        java.lang.String positionString = null;
        boolean openedChannelSelected = false;
        boolean showLocked = false;
        boolean radioHasEpg = false;
        boolean radioWithoutEpg = false;
        boolean radioTitleHidden = false;
        boolean lockedIconHidden = false;
        java.lang.String channelsSubtitleTablet = null;
        java.lang.String epgName = null;
        java.lang.String titleText = null;
        java.lang.String descriptionText = null;

        // Mask 0xff covers every input bit. Only then is item.item read and re-registered as field
        // 3, so a change to the channel inside the same row item is also observed.
        if ((dirtyFlags & 0xffL) != 0) {
            // read item.item
            if (item != null) {
                itemItem = item.getItem();
            }
            updateRegistration(3, itemItem);

            // Mask 0xec groups the inputs that affect the EPG-dependent views: item, item.item,
            // presenter, presenter.isUnlocked and full refresh.
            if ((dirtyFlags & 0xecL) != 0) {
                if (itemItem != null) {
                    itemItemIsRadio = itemItem.isRadio();
                    itemItemCurrentEpg = itemItem.getCurrentEpg();
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    // Radio rows add 0x200 and 0x8000, which gate the EPG-id read and the radio
                    // flags further down; TV rows add 0x100 and 0x4000 instead.
                    if (itemItemIsRadio) {
                            dirtyFlags |= 0x200L | 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    java.lang.Boolean live = null;
                    if (itemItemCurrentEpg != null) {
                        live = itemItemCurrentEpg.getLive();
                        channelsSubtitleTablet2 = itemItemCurrentEpg.getChannelsSubtitleTablet2();
                        rating = itemItemCurrentEpg.getRating();
                        rating_formatted = itemItemCurrentEpg.getRating_formatted();
                    }
                    // safeUnbox turns a null live value into false, so the live badge is hidden
                    // when there is no current EPG or no live value.
                    liveHidden = !androidx.databinding.ViewDataBinding.safeUnbox(live);
                    // rating badge hidden when there is no rating
                    ratingHidden = rating < 1;
                }
                if (itemItemCurrentEpg != null) {
                    currentThumbnail = itemItemCurrentEpg.getCurrentThumbnail();
                    currentEpgIsLocked = itemItemCurrentEpg.isLocked();
                }
                if ((dirtyFlags & 0xecL) != 0) {
                    // 0x800 marks a locked current EPG and is the only trigger for reading and
                    // observing presenter.isUnlocked below.
                    if (currentEpgIsLocked) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // Logo, name, number and progress visibility depend only on the item, so they use the
            // narrower 0xa8 mask; the progress bar is hidden for radio channels.
            if ((dirtyFlags & 0xa8L) != 0 && itemItem != null) {
                logoUrl = itemItem.getLogoUrl();
                name = itemItem.getName();
                progressHidden = itemItem.isRadio();
                positionString = itemItem.getPositionString();
            }
            // The channel id feeds the selection test, so it is read under the selection mask
            // 0xbb; with no channel it stays 0.
            if ((dirtyFlags & 0xbbL) != 0 && itemItem != null) {
                itemItemId = itemItem.getId();
            }
        }
        // Selection compares the opened channel id with this row's channel id, and both default to
        // 0 when an object is missing. For example, a row with no channel and a view model with no
        // opened channel compares 0 with 0 and is marked selected.
        if ((dirtyFlags & 0xbbL) != 0) {
            // read viewModel.openedChannel.getValue()
            kotlinx.coroutines.flow.MutableStateFlow<tv.melnolia.common.model.entity.Channel> viewModelOpenedChannel = null;
            if (viewModel != null) {
                viewModelOpenedChannel = viewModel.getOpenedChannel();
            }
            // Observes the opened-channel StateFlow as field 0 and its current value as field 1,
            // so a new emission or a change on the emitted channel triggers a fresh selection
            // check.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelOpenedChannel);
            tv.melnolia.common.model.entity.Channel viewModelOpenedChannelGetValue = null;
            if (viewModelOpenedChannel != null) {
                viewModelOpenedChannelGetValue = viewModelOpenedChannel.getValue();
            }
            updateRegistration(1, viewModelOpenedChannelGetValue);
            long viewModelOpenedChannelGetId = 0;
            if (viewModelOpenedChannelGetValue != null) {
                viewModelOpenedChannelGetId = viewModelOpenedChannelGetValue.getId();
            }
            // read viewModel.openedChannel.getValue().getId() == item.item.getId()
            openedChannelSelected = viewModelOpenedChannelGetId == itemItemId;
        }
        // Runs only for a locked current EPG. A null presenter or null isUnlocked counts as not
        // unlocked, so showLocked starts true; for example, a locked EPG with no presenter shows
        // the locked text.
        if ((dirtyFlags & 0x800L) != 0) {
            // read presenter.isUnlocked.get()
            androidx.databinding.ObservableBoolean presenterIsUnlocked = null;
            if (presenter != null) {
                presenterIsUnlocked = presenter.isUnlocked();
            }
            updateRegistration(2, presenterIsUnlocked);
            showLocked = !(presenterIsUnlocked != null ? presenterIsUnlocked.get() : false);
        }
        // Only radio rows reach this, and an EPG id of -1 means no EPG. For id -1, radioWithoutEpg
        // becomes true and hides the group; for id 42, radioHasEpg becomes true and shows the
        // radio title. A null current EPG leaves the id at 0, so it counts as having EPG.
        if ((dirtyFlags & 0x8200L) != 0) {
            // read item.item.getCurrentEpg().getId()
            long currentEpgId = 0;
            if (itemItemCurrentEpg != null) {
                currentEpgId = itemItemCurrentEpg.getId();
            }
            radioHasEpg = (dirtyFlags & 0x200L) != 0 && currentEpgId != -1;
            radioWithoutEpg = (dirtyFlags & 0x8000L) != 0 && currentEpgId == -1;
        }
        // Non-radio rows clear both radio flags, so TV rows hide the radio title and keep the
        // group visible.
        if ((dirtyFlags & 0xa8L) != 0) {
            if (!itemItemIsRadio) {
                radioHasEpg = false;
            }
            if (!itemItemIsRadio) {
                radioWithoutEpg = false;
            }
            radioTitleHidden = !radioHasEpg;
        }
        else {
            radioWithoutEpg = false;
        }
        // showLocked stays true only when the EPG is locked and the presenter is not unlocked. The
        // branch bits then choose the locked text (0x2000, 0x20000) or the EPG name (0x1000) and
        // the resource-based subtitle (0x10000).
        if ((dirtyFlags & 0xecL) != 0) {
            // locked epg is shown as locked only while the presenter is not unlocked
            if (!currentEpgIsLocked) {
                showLocked = false;
            }
            if (showLocked) {
                    dirtyFlags |= 0x2000L | 0x20000L;
            }
            else {
                    dirtyFlags |= 0x1000L | 0x10000L;
            }
            lockedIconHidden = !showLocked;
        }
        else {
            showLocked = false;
        }
        // The subtitle is built with the presenter's resources; with no presenter the EPG method
        // receives null.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read presenter != null ? presenter.getResources() : null
            android.content.res.Resources presenterGetResources = (presenter != null) ? presenter.getResources() : null;
            if (itemItemCurrentEpg != null) {
                channelsSubtitleTablet = itemItemCurrentEpg.getChannelsSubtitleTablet(presenterGetResources);
            }
        }
        if ((dirtyFlags & 0x1000L) != 0 && itemItemCurrentEpg != null) {
            epgName = itemItemCurrentEpg.getName();
        }
        if ((dirtyFlags & 0xecL) != 0) {
            // The locked string replaces both title and description, so EPG details stay hidden
            // until the presenter is unlocked.
            titleText = showLocked ? this.channelTitle.getResources().getString(R.string.channel_epg_locked) : epgName;
            descriptionText = showLocked ? this.channelDescription.getResources().getString(R.string.channel_epg_locked) : channelsSubtitleTablet;
        }
        if ((dirtyFlags & 0xecL) != 0) {
            // These four views are applied together because they all depend on the same locked
            // state; the thumbnail adapter also receives showLocked and the radio flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelDescription, descriptionText);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideWithPlaceholderImage(this.channelThumbnail, currentThumbnail, showLocked, itemItemIsRadio);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelThumbnailLockedIcon, lockedIconHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitle, titleText);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImageLogo(this.channelIcon, logoUrl);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelLive, liveHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNumber, positionString);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelProgress, progressHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTime, channelsSubtitleTablet2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitleRadio, name);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelTitleRadio, radioTitleHidden);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.group, radioWithoutEpg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingItemLive, rating_formatted);
            // The rating drives the badge background, and ratingHidden hides the badge for ratings
            // below 1, such as the default 0 when there is no current EPG.
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.viewRatingItemLive, rating);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.viewRatingItemLive, ratingHidden);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Set only on full refresh; the listener object never changes, so later passes skip
            // it.
            this.itemToSwipe.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0xbbL) != 0) {
            // Runs on any selection-related change: item, item.item, view model, opened channel or
            // its value.
            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.itemToSwipe, openedChannelSelected);
        }
    }
    /**
     * Forwards a click to presenter.onChannelClicked with the row's channel, and only when both
     * presenter and item are set; sourceId is not checked because this binding creates only one
     * callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.live.LivePresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        tv.melnolia.android.util.ChannelRVItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if (presenterJavaLangObjectNull && itemJavaLangObjectNull) {




            presenter.onChannelClicked(item.getItem());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.openedChannel
        flag 1 (0x2L): viewModel.openedChannel.getValue()
        flag 2 (0x4L): presenter.isUnlocked
        flag 3 (0x8L): item.item
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): item
        flag 6 (0x40L): presenter
        flag 7 (0x80L): null
    flag mapping end*/
}
