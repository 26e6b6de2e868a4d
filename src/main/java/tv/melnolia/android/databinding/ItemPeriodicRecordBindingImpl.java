/*
 * Binds one periodic recording row from a record and a presenter. setInner and setPresenter store
 * their value, raise a dirty bit and schedule a rebind. The record and the presenter's unlock flag
 * are also observed through local slots 0 and 1, so later changes come back through onFieldChange.
 * Whenever any bit is set, executeBindings recomputes the texts, the poster and the rating from
 * one snapshot. A tap on the root card reaches _internalCallbackOnClick with the current record
 * and presenter.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One periodic recording row: show poster, name, genre/country subtitle and rating of the
 * record; tapping the card hands the record to the presenter.
 */
public class ItemPeriodicRecordBindingImpl extends ItemPeriodicRecordBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The poster container has an id but no binding tag, so it is found by id into slot 5. The
        // other five slots come from the root and the tagged views.
        sViewsWithIds.put(tv.melnolia.android.R.id.recording_poster_constraint, 5);
    }
    // views
    // variables
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemPeriodicRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPeriodicRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slot 0 for the record and slot 1 for the
        // presenter's unlock flag.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.itemToSwipe.setTag(null);
        this.recordingDescription.setTag(null);
        this.recordingPoster.setTag(null);
        this.recordingTitle.setTag(null);
        this.tvRatingRecording.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // The click listener must exist before invalidateAll, because bit 0x20, raised there, is
        // what makes executeBindings attach it to the card. Later passes without that bit leave it
        // attached. Its id 1 comes back as sourceId on each click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            setItem((tv.melnolia.android.util.PeriodicRecordingRVItem) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.common.model.entity.PeriodicRecord) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.recording.RecordingPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.util.PeriodicRecordingRVItem Item) {
        // No expression reads this variable, so it is only stored.
        this.mItem = Item;
    }
    public void setInner(@Nullable tv.melnolia.common.model.entity.PeriodicRecord Inner) {
        // Moves observer slot 0 onto the new record and drops any record watched before. A null
        // record leaves the slot unwatched.
        updateRegistration(0, Inner);
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.ui.recording.RecordingPresenter Presenter) {
        // The presenter itself is not observed here. Its unlock flag is registered in
        // executeBindings, and only when the record is locked.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInner((tv.melnolia.common.model.entity.PeriodicRecord) object, fieldId);
            case 1 :
                return onChangePresenterIsUnlocked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInner(tv.melnolia.common.model.entity.PeriodicRecord Inner, int fieldId) {
        // A whole-object change raises bit 0x1 and a subtitle change raises bit 0x4, and both fall
        // inside the 0x3f mask. Any other property returns false, so a name change notified on its
        // own does not trigger a rebind.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == tv.melnolia.android.BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsUnlocked(androidx.databinding.ObservableBoolean PresenterIsUnlocked, int fieldId) {
        // ObservableBoolean reports its changes as whole-object changes, so only _all needs
        // handling here.
        if (fieldId == tv.melnolia.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.common.model.entity.PeriodicRecord inner = mInner;
        tv.melnolia.android.ui.recording.RecordingPresenter presenter = mPresenter;
        boolean innerIsLocked = false;
        androidx.databinding.ObservableBoolean presenterIsUnlocked = null;
        boolean presenterIsUnlockedGet = false;
        boolean showLocked = false;
        java.lang.String innerName = null;
        java.lang.String innerSubtitle = null;
        tv.melnolia.common.model.entity.Show innerShow = null;
        java.lang.String innerShowBestPoster = null;
        int innerShowRating = 0;
        boolean ratingHidden = false;
        java.lang.String ratingText = null;
        java.lang.String titleText = null;
        java.lang.String descriptionText = null;

        // 0x3f covers all six bits, so any dirty bit recomputes every value below together.
        if ((dirtyFlags & 0x3fL) != 0) {


                // A null record keeps the defaults: not locked, a null name and subtitle, and no
                // show.
                if (inner != null) {
                    // read inner.isLocked
                    innerIsLocked = inner.isLocked();
                    // read inner.name
                    innerName = inner.getName();
                    // read inner.subtitle
                    innerSubtitle = inner.getSubtitle();
                    // read inner.show
                    innerShow = inner.getShow();
                }


                // Without a show, the poster stays null and the rating stays 0. safeUnbox also
                // turns a null rating into 0.
                if (innerShow != null) {
                    // read inner.show.bestPoster
                    innerShowBestPoster = innerShow.getBestPoster();
                    // read inner.show.rating
                    innerShowRating = androidx.databinding.ViewDataBinding.safeUnbox(innerShow.getRating());
                }
                // Example: a rating of 75 gives "75%" and a visible badge. A rating of 0, which
                // includes a missing show or rating, gives "0%" with ratingHidden true, and
                // negative values are hidden too.
                ratingHidden = innerShowRating < 1;
                ratingText = innerShowRating + "%";
            // The unlock flag is read only for a locked record. For an unlocked record,
            // presenterIsUnlocked stays null.
            if (innerIsLocked) {

                    if (presenter != null) {
                        // read presenter.isUnlocked
                        presenterIsUnlocked = presenter.isUnlocked();
                    }
            }
                // This runs even with null so that slot 1 always follows the current state. Moving
                // from a locked record to an unlocked one stops watching the old flag.
                updateRegistration(1, presenterIsUnlocked);

                if (presenterIsUnlocked != null) {
                    // read presenter.isUnlocked.get()
                    presenterIsUnlockedGet = presenterIsUnlocked.get();
                }
                // read inner.isLocked && !presenter.isUnlocked.get()
                showLocked = innerIsLocked && !presenterIsUnlockedGet;
                // A locked record whose presenter is not unlocked shows the channel_epg_locked
                // string as both title and description. Once isUnlocked becomes true, the slot 1
                // observer triggers a rebind and the name and subtitle come back.
                titleText = showLocked ? this.recordingTitle.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : innerName;
                descriptionText = showLocked ? this.recordingDescription.getResources().getString(tv.melnolia.android.R.string.channel_epg_locked) : innerSubtitle;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.itemToSwipe.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordingDescription, descriptionText);
            // The poster adapter receives showLocked along with the poster URL and a fixed false.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlidePoster(this.recordingPoster, innerShowBestPoster, showLocked, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordingTitle, titleText);
            // The badge background is given the numeric rating, not the formatted text.
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.tvRatingRecording, innerShowRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingRecording, ratingText);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvRatingRecording, ratingHidden);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.ui.recording.RecordingPresenter presenter = mPresenter;
        // inner
        tv.melnolia.common.model.entity.PeriodicRecord inner = mInner;



        // The fields are read at tap time, so the click uses the latest record and presenter. If
        // either is null, the tap does nothing. sourceId is not checked, since the only listener
        // uses id 1.
        if ((presenter) != (null) && (inner) != (null)) {



            presenter.onPeriodicItemClicked(inner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inner
        flag 1 (0x2L): presenter.isUnlocked
        flag 2 (0x4L): inner.subtitle
        flag 3 (0x8L): item
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
}
