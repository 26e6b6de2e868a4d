/*
 * Fills a large dashboard tile from a tip and the dashboard presenter. Setting either variable, or
 * a change of the presenter's unlocked flag, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then walks from the item to its channel to the current programme, guarding each
 * step against null, and derives the poster, the title, the rating text and whether the tile shows
 * as locked. A click on the root goes through mCallback1 to _internalCallbackOnClick, which reads
 * the variables as they are at click time.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Large dashboard tile for a tip: the current programme's poster, name and rating of the
 * channel; a click hands the channel to the presenter. Locked programmes show the lock.
 */
public class ItemDashboardBigBindingImpl extends ItemDashboardBigBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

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
    private final android.view.View mboundView0;
    // variables
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemDashboardBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: the root at index 0 and the five tile views at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDashboardBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot is reserved, for presenter.isUnlocked.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.detailPosterLargeShadow.setTag(null);
        this.itemDashboardBigPoster.setTag(null);
        this.itemDashboardBigTitle.setTag(null);
        this.itemDashboardRating.setTag(null);
        this.tvItemDashboardRating.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // This call comes after mCallback1 is created because the first pass attaches that
        // listener under flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener, and it also lies inside
                // mask 0xf, so a full invalidate redraws the whole tile once.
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
        // Id 8 routes to setItem and id 18 to setPresenter; any other id returns false.
        if (8 == variableId) {
            setItem((tv.melnolia.android.presentation.model.TipViewModel.Real) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.dashboard.DashboardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.presentation.model.TipViewModel.Real Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 lies inside 0xf, so a new item recomputes every tile view but does not attach
            // the listener again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.ui.dashboard.DashboardPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // A presenter change also reruns the bind, because the locked state reads
            // presenter.isUnlocked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the presenter.isUnlocked registration made in executeBindings.
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    // Flag 0x1 falls inside mask 0xf, so a change of the unlocked state recomputes
                    // the poster, title and rating views.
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
            // The flags are swapped out under the lock, so a change made while binding schedules a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.presentation.model.TipViewModel.Real item = mItem;
        tv.melnolia.android.ui.dashboard.DashboardPresenter presenter = mPresenter;
        tv.melnolia.common.model.entity.Channel itemItem = null;
        tv.melnolia.common.model.entity.Epg itemItemCurrentEpg = null;
        boolean itemItemCurrentEpgIsLocked = false;
        androidx.databinding.ObservableBoolean presenterIsUnlocked = null;
        boolean presenterIsUnlockedGet = false;
        boolean showLocked = false;
        java.lang.String itemItemCurrentEpgBestPoster = null;
        java.lang.String itemItemCurrentEpgName = null;
        java.lang.String titleText = null;
        // Defaults to 0, so a missing programme counts as having no rating.
        int itemItemCurrentEpgRating = 0;
        java.lang.String itemItemCurrentEpgRatingFormatted = null;
        boolean ratingHidden = false;

        if ((dirtyFlags & 0xfL) != 0) {


                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }


                if (itemItem != null) {
                    // read item.item.currentEpg
                    itemItemCurrentEpg = itemItem.getCurrentEpg();
                }


                // When the programme is null, every derived value keeps its default: not locked,
                // null poster and texts, rating 0. safeUnbox also turns a null rating into 0.
                if (itemItemCurrentEpg != null) {
                    // read item.item.currentEpg.isLocked
                    itemItemCurrentEpgIsLocked = itemItemCurrentEpg.isLocked();
                    // read item.item.currentEpg.bestPoster
                    itemItemCurrentEpgBestPoster = itemItemCurrentEpg.getBestPoster();
                    // read item.item.currentEpg.name
                    itemItemCurrentEpgName = itemItemCurrentEpg.getName();
                    // read item.item.currentEpg.rating
                    itemItemCurrentEpgRating = androidx.databinding.ViewDataBinding.safeUnbox(itemItemCurrentEpg.getRating());
                    // read item.item.currentEpg.rating_formatted
                    itemItemCurrentEpgRatingFormatted = itemItemCurrentEpg.getRating_formatted();
                }
                // rating badge hidden when there is no rating
                ratingHidden = itemItemCurrentEpgRating < 1;
            // If the programme is not locked, the presenter is never asked, so presenterIsUnlocked
            // stays null and the registration below clears slot 0.
            if (itemItemCurrentEpgIsLocked) {

                    if (presenter != null) {
                        // read presenter.isUnlocked
                        presenterIsUnlocked = presenter.isUnlocked();
                    }
            }
                // isUnlocked is observed only while the programme is locked
                updateRegistration(0, presenterIsUnlocked);

                // A null observable leaves the flag false, so a locked programme with no presenter
                // shows as locked.
                if (presenterIsUnlocked != null) {
                    // read presenter.isUnlocked.get()
                    presenterIsUnlockedGet = presenterIsUnlocked.get();
                }
                // read item.item.currentEpg.isLocked && !presenter.isUnlocked.get()
                showLocked = itemItemCurrentEpgIsLocked && !presenterIsUnlockedGet;
                // Example: locked with isUnlocked false gives showLocked true and the
                // channel_epg_locked text; locked with isUnlocked true, or not locked, shows the
                // programme name.
                titleText = showLocked ? this.itemDashboardBigTitle.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : itemItemCurrentEpgName;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setGlidePoster(this.itemDashboardBigPoster, itemItemCurrentEpgBestPoster, showLocked, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDashboardBigTitle, titleText);
            // Example: a rating of 0 or below hides both the badge and its text; a rating of 7
            // shows both, and the text is the programme's own formatted rating.
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.itemDashboardRating, itemItemCurrentEpgRating);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.itemDashboardRating, ratingHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemDashboardRating, itemItemCurrentEpgRatingFormatted);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvItemDashboardRating, ratingHidden);
        }
        // The listener is attached only on a full invalidate, which the constructor triggers, so
        // later variable changes do not reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.dashboard.DashboardPresenter presenter = mPresenter;
        // item
        tv.melnolia.android.presentation.model.TipViewModel.Real item = mItem;



        // A click that comes before both variables are set does nothing.
        if ((presenter) != (null) && (item) != (null)) {



            // The channel is passed rather than the tip wrapper, and it is passed as is, even when
            // null.
            presenter.onTipClicked(item.getItem());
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
