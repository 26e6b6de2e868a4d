/*
 * Binds one channel row's views to three inputs: a ChannelRVItem, a LivePresenter and that
 * presenter's ViewModel. Setters and observed-field callbacks OR bits into the mDirtyFlags mask
 * and request a rebind. executeBindings takes and clears the mask under a lock, recomputes only
 * the values whose bits are set, and writes them to the views. The row is marked selected when the
 * view model's opened channel has the same id as the item's channel. A locked current programme
 * shows a locked string and a lock drawable until the presenter's isUnlocked flag is true, and
 * clicks on itemToSwipe reach presenter.onChannelClicked through a callback.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Implements the click Listener so that the callback built with source id 1 in the constructor is
 * delivered to _internalCallbackOnClick.
 */
public class ItemChannelBindingImpl extends ItemChannelBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-only views to
     * collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ItemChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root into an array of 9 views, indices 0 to 8, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observed fields, matching ids 0 to 4 handled in
        // onFieldChange. Slots passed null get no view from this mapping.
        super(bindingComponent, root, 5
            , (LetterCapTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (LetterCapTextView) bindings[6]
            , null
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , null
            , null
            , null
            , (LetterCapTextView) bindings[4]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (LetterCapTextView) bindings[3]
            , null
            , null
            );
        // mapBindings found these views by their tags, so each tag is cleared once the view is
        // held in a field.
        this.channelDescription.setTag(null);
        this.channelIcon.setTag(null);
        this.channelLive.setTag(null);
        this.channelProgress.setTag(null);
        this.channelSubtitleWrapper.setTag(null);
        this.channelTitle.setTag(null);
        this.itemToSwipe.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioTitle.setTag(null);
        // Attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback17 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x80 bit, so the first executeBindings pass refreshes every view and
        // attaches the click listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x80 lies inside every mask checked in executeBindings
     * (0xff, 0xa8, 0xec, 0xbb and 0x80), so one bit forces a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set. It reads under the same lock the setters and handlers
     * write under.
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
     * Routes the three known variable ids to their setters and returns false for any other id. A
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
     * 0x20 lies in the 0xa8, 0xec and 0xbb masks, so a new item refreshes the logo, the radio
     * layout, the programme text and the selection state.
     */
    @Override
    public void setItem(@Nullable tv.melnolia.android.util.ChannelRVItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * 0x40 lies only in 0xec, so a new presenter recomputes only the lock text and drawable. The
     * click path reads mPresenter again at click time.
     */
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.live.LivePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Registration comes first so that changes signalled by the view model arrive as local field
     * 4. Its flag 0x10 falls only in 0xbb, so only the selection highlight is recomputed.
     */
    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.live.LivePresenter.ViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Maps each local field id registered during executeBindings to a handler that marks its bit.
     * A true result makes the base class schedule a rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Each handler acts only when fieldId is 0 and returns false for any other fieldId, leaving
     * the mask unchanged.
     */
    private boolean onChangeViewModelOpenedChannel(kotlinx.coroutines.flow.MutableStateFlow<tv.melnolia.common.model.entity.Channel> ViewModelOpenedChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpenedChannelGetValue(tv.melnolia.common.model.entity.Channel ViewModelOpenedChannelGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 lies in 0xec, so toggling isUnlocked re-evaluates showLock and the title and description
     * text.
     */
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 lies in 0xa8, 0xec and 0xbb, so any change on the channel object refreshes every derived
     * view.
     */
    private boolean onChangeItemItem(tv.melnolia.common.model.entity.Channel ItemItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.live.LivePresenter.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two steps. Input bits 0x1 to 0x80 decide what to read, and branch bits 0x100 to
     * 0x8000 are added during the pass to record which side of each choice was taken. Only the
     * pass-local copy receives the branch bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask together means a change made during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemItemLogoUrl = null;
        boolean itemItemRadio = false;
        tv.melnolia.common.model.entity.Epg itemItemCurrentEpg = null;
        java.lang.String itemItemCurrentEpgChannelsSubtitle = null;
        tv.melnolia.common.model.entity.Channel viewModelOpenedChannelGetValue = null;
        // Fields are copied into locals once so that every step of the pass uses the same item,
        // presenter and view model.
        tv.melnolia.android.util.ChannelRVItem item = mItem;
        boolean itemItemCurrentEpgNotLive = false;
        int channelTitleDrawableRightRes = 0;
        long viewModelOpenedChannelGetValueId = 0;
        long itemItemId = 0;
        kotlinx.coroutines.flow.MutableStateFlow<tv.melnolia.common.model.entity.Channel> viewModelOpenedChannel = null;
        java.lang.Boolean itemItemCurrentEpgLive = null;
        boolean itemItemCurrentEpgLocked = false;
        boolean showLock = false;
        tv.melnolia.common.model.entity.Channel itemItem = null;
        java.lang.String channelTitleText = null;
        androidx.databinding.ObservableBoolean presenterIsUnlocked = null;
        boolean presenterIsUnlockedGet = false;
        tv.melnolia.android.ui.live.LivePresenter presenter = mPresenter;
        java.lang.String channelDescriptionText = null;
        java.lang.String itemItemName = null;
        boolean openedChannelIsItem = false;
        tv.melnolia.android.ui.live.LivePresenter.ViewModel viewModel = mViewModel;
        java.lang.String itemItemCurrentEpgName = null;
        boolean presenterIsUnlockedGetInv = false;
        boolean itemItemRadioInv = false;

        // 0xff covers every input bit, and item.item is read whenever any bit is set because every
        // later block depends on itemItem or its id.
        if ((dirtyFlags & 0xffL) != 0) {

                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }
                // Re-registering field 3 on each pass moves observation to the current channel,
                // and registering null stops observing the old one.
                updateRegistration(3, itemItem);

            if ((dirtyFlags & 0xa8L) != 0) {

                    if (itemItem != null) {
                        itemItemLogoUrl = itemItem.getLogoUrl();
                        itemItemName = itemItem.getName();
                        itemItemRadio = itemItem.isRadio();
                    }
                    // With a null channel, itemItemRadio stays false and the inverse is true, so
                    // radioTitle is hidden and the regular channel views stay visible.
                    itemItemRadioInv = !itemItemRadio;
            }
            if ((dirtyFlags & 0xecL) != 0) {

                    if (itemItem != null) {
                        // read item.item.currentEpg
                        itemItemCurrentEpg = itemItem.getCurrentEpg();
                    }
                    if ((dirtyFlags & 0xa8L) != 0) {
                        if (itemItemCurrentEpg != null) {
                            itemItemCurrentEpgLive = itemItemCurrentEpg.getLive();
                        }
                        // safeUnbox yields false for a null Boolean, so a missing Epg or a null
                        // live value hides channelLive.
                        itemItemCurrentEpgNotLive = !androidx.databinding.ViewDataBinding.safeUnbox(itemItemCurrentEpgLive);
                    }
                    if (itemItemCurrentEpg != null) {
                        // read item.item.currentEpg.locked
                        itemItemCurrentEpgLocked = itemItemCurrentEpg.isLocked();
                    }
                    // Records the lock branch so that the isUnlocked read below runs only for a
                    // locked programme. For example, a locked Epg adds 0x200 and an unlocked one
                    // adds 0x100.
                    if ((dirtyFlags & 0xecL) != 0) {
                        if (itemItemCurrentEpgLocked) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
            }
            // The id is needed only for the selection comparison and stays 0 when no channel is
            // present.
            if ((dirtyFlags & 0xbbL) != 0 && itemItem != null) {
                itemItemId = itemItem.getId();
            }
        }
        if ((dirtyFlags & 0xbbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.openedChannel
                    viewModelOpenedChannel = viewModel.getOpenedChannel();
                }
                // Registers the StateFlow as field 0, so each new emitted value marks 0x1 and this
                // block runs again.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelOpenedChannel);
                if (viewModelOpenedChannel != null) {
                    // read viewModel.openedChannel.value
                    viewModelOpenedChannelGetValue = viewModelOpenedChannel.getValue();
                }
                updateRegistration(1, viewModelOpenedChannelGetValue);
                if (viewModelOpenedChannelGetValue != null) {
                    // read viewModel.openedChannel.value.id
                    viewModelOpenedChannelGetValueId = viewModelOpenedChannelGetValue.getId();
                }
                // When either channel is null its id stays 0, so the comparison then uses that 0.
                openedChannelIsItem = viewModelOpenedChannelGetValueId == itemItemId;
        }
        // Entered only on the locked branch. Otherwise presenterIsUnlockedGetInv stays false and
        // showLock comes out false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (presenter != null) {
                    // read presenter.isUnlocked
                    presenterIsUnlocked = presenter.isUnlocked();
                }
                updateRegistration(2, presenterIsUnlocked);
                if (presenterIsUnlocked != null) {
                    presenterIsUnlockedGet = presenterIsUnlocked.get();
                }

                // read !presenter.isUnlocked.get()
                presenterIsUnlockedGetInv = !presenterIsUnlockedGet;
        }
        if ((dirtyFlags & 0xecL) != 0) {
            // the lock is shown only for a locked programme while the presenter is still locked
            showLock = itemItemCurrentEpgLocked ? presenterIsUnlockedGetInv : false;
            // Worked case: a locked programme with isUnlocked false gives an inverse of true, so
            // showLock is true and 0x800, 0x2000 and 0x8000 are set. With isUnlocked true,
            // showLock is false and 0x400, 0x1000 and 0x4000 are set instead.
            if (showLock) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            // Passes -1 instead of a resource id when no lock is shown.
            channelTitleDrawableRightRes = showLock ? R.drawable.ic_lock : -1;
        }
        // The subtitle and name are read only on the unlocked branch. On the locked branch they
        // stay null and the locked string is used instead.
        if ((dirtyFlags & 0x400L) != 0 && itemItemCurrentEpg != null) {
            itemItemCurrentEpgChannelsSubtitle = itemItemCurrentEpg.getChannelsSubtitle();
        }
        if ((dirtyFlags & 0x1000L) != 0 && itemItemCurrentEpg != null) {
            itemItemCurrentEpgName = itemItemCurrentEpg.getName();
        }
        if ((dirtyFlags & 0xecL) != 0) {
            if (showLock) {
                channelDescriptionText = channelDescription.getResources().getString(R.string.channel_epg_locked);
                channelTitleText = channelTitle.getResources().getString(R.string.channel_epg_locked);
            }
            else {
                channelDescriptionText = itemItemCurrentEpgChannelsSubtitle;
                channelTitleText = itemItemCurrentEpgName;
            }
        }
                // Applies the highlight computed at 286 whenever a selection input or the
                // full-refresh bit changed.
                if ((dirtyFlags & 0xbbL) != 0) {
                    tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.itemToSwipe, openedChannelIsItem);
                }
                // The 0x80 bit comes only from invalidateAll and the initial all-ones mask, so the
                // listener is attached on full refreshes and not on each data change.
                if ((dirtyFlags & 0x80L) != 0) {
                    this.itemToSwipe.setOnClickListener(mCallback17);
                }
                // Title text and its right drawable are written together so that the lock icon
                // always matches the locked string.
                if ((dirtyFlags & 0xecL) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelDescription, channelDescriptionText);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitle, channelTitleText);
                    tv.melnolia.android.util.DataBindingAdaptersKt.setDrawables(this.channelTitle, 0, channelTitleDrawableRightRes, 0, 0);
                }
                // For a radio channel, the progress bar, subtitle wrapper and programme title are
                // hidden and radioTitle shows the channel name. For a non-radio channel, only
                // radioTitle is hidden.
                if ((dirtyFlags & 0xa8L) != 0) {
                    tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImageLogo(this.channelIcon, itemItemLogoUrl);
                    tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelLive, itemItemCurrentEpgNotLive);
                    tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelProgress, itemItemRadio);
                    tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelSubtitleWrapper, itemItemRadio);
                    tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.channelTitle, itemItemRadio);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioTitle, itemItemName);
                    tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.radioTitle, itemItemRadioInv);
                }
    }

    /**
     * The sourceId is not checked, because id 1 is the only callback this class builds. The click
     * reaches the presenter only when both presenter and item are non-null, and item.getItem() may
     * still pass null to onChannelClicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        tv.melnolia.android.util.ChannelRVItem item = mItem;
        // presenter
        tv.melnolia.android.ui.live.LivePresenter presenter = mPresenter;
        // item.item
        tv.melnolia.common.model.entity.Channel itemItem = null;



        presenterJavaLangObjectNull = (presenter) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if (presenterJavaLangObjectNull && itemJavaLangObjectNull) {


            if (itemJavaLangObjectNull) {
                itemItem = item.getItem();
            }


            presenter.onChannelClicked(itemItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.openedChannel
        flag 1 (0x2L): viewModel.openedChannel.value
        flag 2 (0x4L): presenter.isUnlocked
        flag 3 (0x8L): item.item
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): item
        flag 6 (0x40L): presenter
        flag 7 (0x80L): null
        flag 8 (0x100L): item.item.currentEpg is not locked
        flag 9 (0x200L): item.item.currentEpg is locked, presenter.isUnlocked is read
        flag 10 (0x400L): description shows item.item.currentEpg.channelsSubtitle
        flag 11 (0x800L): description shows channel_epg_locked
        flag 12 (0x1000L): title shows item.item.currentEpg.name
        flag 13 (0x2000L): title shows channel_epg_locked
        flag 14 (0x4000L): title has no lock drawable
        flag 15 (0x8000L): title has the lock drawable
    flag mapping end*/
}
