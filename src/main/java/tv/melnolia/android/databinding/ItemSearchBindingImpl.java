/*
 * Keeps one search result card in step with an Epg entry and routes taps on the card's inner
 * layout to an ISearchSimilar presenter. Each setter stores its variable, raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes those bits and refreshes only the
 * views they cover. Title, subtitles, poster and rating all come from inner. The click handler
 * reads presenter and inner when the tap happens, so a presenter change on its own updates no
 * view.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;
import tv.melnolia.common.view.LetterCapTextView;

public class ItemSearchBindingImpl extends ItemSearchBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the poster constraint layout is looked up by id; it lands in slot 7 of the
        // eight-slot array the constructor asks mapBindings for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_poster_constraint, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ItemSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into an array of 8 slots, indices 0 to 7, which
        // the private constructor then casts and hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the base class tracks, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LetterCapTextView) bindings[5]
            , (LetterCapTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (LetterCapTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag removes the marker used to find this view while mapping; every view
        // kept below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.searchDescription.setTag(null);
        this.searchDescription2.setTag(null);
        this.searchPoster.setTag(null);
        this.searchTitle.setTag(null);
        this.tvRatingSearch.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback16 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Starts from the full-invalidation bit, so the first executeBindings attaches the click
        // listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops pending bits, but 0x8 alone passes both the
                // 0x8 test and the 0xa test in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a rebind was requested and executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 18 match those setInner and setPresenter pass to notifyPropertyChanged; an
        // unknown id returns false so the caller knows the variable was not taken.
        if (8 == variableId) {
            setItem((tv.melnolia.android.util.SearchRVItem) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.common.model.entity.Epg) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.util.ipresenter.ISearchSimilar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.util.SearchRVItem Item) {
        this.mItem = Item;
    }
    public void setInner(@Nullable tv.melnolia.common.model.entity.Epg Inner) {
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xa mask that gates every text, poster and rating update,
            // but not the 0x8 mask, so the listener is not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.util.ipresenter.ISearchSimilar Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is covered by neither mask in executeBindings; the new presenter is only
            // seen when the click handler reads mPresenter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running during this pass
        // raises fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String innerSearchSubtitle = null;
        int innerRating = 0;
        java.lang.String innerRatingFormatted = null;
        // Copying the fields into locals keeps the whole pass on one object even if a setter
        // replaces them meanwhile.
        tv.melnolia.common.model.entity.Epg inner = mInner;
        java.lang.String innerBestPoster = null;
        java.lang.String innerProgramTitle = null;
        java.lang.String innerSearchSubtitle2 = null;
        tv.melnolia.android.util.ipresenter.ISearchSimilar presenter = mPresenter;
        boolean innerRatingLessThan1 = false;

        // With a null inner every value keeps its default: the texts and poster get null and the
        // rating 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (inner != null) {
                    // read inner.searchSubtitle
                    innerSearchSubtitle = inner.getSearchSubtitle();
                    // read inner.rating_formatted
                    innerRatingFormatted = inner.getRating_formatted();
                    // read inner.rating
                    innerRating = inner.getRating();
                    // read inner.programTitle
                    innerProgramTitle = inner.getProgramTitle();
                    // read inner.bestPoster
                    innerBestPoster = inner.getBestPoster();
                    // read inner.searchSubtitle2
                    innerSearchSubtitle2 = inner.getSearchSubtitle2();
                }


            // read inner.rating < 1
            innerRatingLessThan1 = (innerRating) < (1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on the full pass, since the listener never depends on a variable; it goes
            // on the inner layout, not the card root.
            this.mboundView1.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchDescription, innerSearchSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchDescription2, innerSearchSubtitle2);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.searchPoster, innerBestPoster);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchTitle, innerProgramTitle);
            // The background and the text go to the same rating view, so both are refreshed
            // together whenever inner changes.
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.tvRatingSearch, innerRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingSearch, innerRatingFormatted);
            // Worked case: rating 0, which is also the value when inner is null, passes true to
            // setGone; rating 4 passes false.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvRatingSearch, innerRatingLessThan1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        tv.melnolia.android.util.ipresenter.ISearchSimilar presenter = mPresenter;
        // inner
        tv.melnolia.common.model.entity.Epg inner = mInner;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates a single callback, with id 1.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // The call is skipped only while presenter is null; inner is passed even when null, so
            // onResultClicked can receive null.
            presenter.onResultClicked(inner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): inner
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
