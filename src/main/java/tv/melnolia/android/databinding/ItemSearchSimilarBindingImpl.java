/*
 * Fills one similar-content card from a SearchSimilarItemViewModel.Real and sends taps on its
 * inner layout to a SearchSimilarPresenterInterface. setItem and setPresenter store their value,
 * raise a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits,
 * reads the item's nested attributes and refreshes the title, subtitles, poster and rating. Only
 * the item bit drives view updates; the click handler reads the presenter and the item again when
 * a tap arrives.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;
import tv.melnolia.android.presentation.model.SearchSimilarItemAttributes;
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel;
import tv.melnolia.android.ui.base.SearchSimilarPresenterInterface;
import tv.melnolia.common.view.LetterCapTextView;

public class ItemSearchSimilarBindingImpl extends ItemSearchSimilarBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the poster constraint layout is found by id; it goes into slot 7 of the 8-slot
        // array built in the public constructor.
        sViewsWithIds.put(R.id.search_poster_constraint, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemSearchSimilarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchSimilarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 registers no observable fields, which is consistent with onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (LetterCapTextView) bindings[5]
            , (LetterCapTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (LetterCapTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag removes the marker used to find each view while mapping; the same is
        // done for every view kept below.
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
        mCallback2 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Starts with bit 0x4, which passes both the 0x4 listener test and the 0x5 content test,
        // so the first pass does everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards pending item and presenter bits, which
                // loses nothing because 0x4 already covers every update.
                mDirtyFlags = 0x4L;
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
        // Ids 8 and 18 are the ones setItem and setPresenter report through notifyPropertyChanged;
        // any other id returns false.
        if (8 == variableId) {
            setItem((SearchSimilarItemViewModel.Real) variable);
        }
        else if (18 == variableId) {
            setPresenter((SearchSimilarPresenterInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchSimilarItemViewModel.Real Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of the 0x5 mask, so a new item refreshes every text, the poster and
            // the rating, but leaves the listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable SearchSimilarPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in neither the 0x5 nor the 0x4 mask, so a presenter change triggers a
            // pass that updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock means bits raised by a setter during this pass lead to
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchSimilarItemViewModel.Real item = mItem;
        java.lang.String itemItemSecondSubtitle = null;
        int itemItemRating = 0;
        tv.melnolia.android.presentation.model.SearchSimilarItemAttributes itemItem = null;
        java.lang.String itemItemName = null;
        java.lang.String itemItemPosterUrl = null;
        SearchSimilarPresenterInterface presenter = mPresenter;
        java.lang.String itemItemFirstSubtitle = null;
        boolean itemItemRatingLessThan1 = false;
        java.lang.String itemItemRatingFormatted = null;

        // The two null checks chain: a null item leaves itemItem null, and a null itemItem leaves
        // every string null and the rating 0.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }


                if (itemItem != null) {
                    // read item.item.secondSubtitle
                    itemItemSecondSubtitle = itemItem.getSecondSubtitle();
                    // read item.item.name
                    itemItemName = itemItem.getName();
                    // read item.item.firstSubtitle
                    itemItemFirstSubtitle = itemItem.getFirstSubtitle();
                    // read item.item.posterUrl
                    itemItemPosterUrl = itemItem.getPosterUrl();
                    // read item.item.ratingFormatted
                    itemItemRatingFormatted = itemItem.getRatingFormatted();
                    // read item.item.rating
                    itemItemRating = itemItem.getRating();
                }


            // read item.item.rating < 1
            itemItemRatingLessThan1 = (itemItemRating) < (1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached on the full pass only; the listener never changes and sits on the inner
            // layout rather than the card root.
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchDescription, itemItemFirstSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchDescription2, itemItemSecondSubtitle);
            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.searchPoster, itemItemPosterUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchTitle, itemItemName);
            tv.melnolia.android.util.DataBindingAdaptersKt.setRatingBackground(this.tvRatingSearch, itemItemRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingSearch, itemItemRatingFormatted);
            // Worked case: rating 0, the default when the item or its attributes are null, passes
            // true to setGone; a rating of 7 passes false.
            tv.melnolia.android.util.DataBindingAdaptersKt.setGone(this.tvRatingSearch, itemItemRatingLessThan1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        SearchSimilarPresenterInterface presenter = mPresenter;
        // item
        SearchSimilarItemViewModel.Real item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null && item != null
        boolean presenterJavaLangObjectNullItemJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Both values are read when the tap happens, not taken from the last binding pass, so a
        // presenter set after binding is still used.
        presenterJavaLangObjectNull = (presenter) != (null);
        itemJavaLangObjectNull = (item) != (null);
        presenterJavaLangObjectNullItemJavaLangObjectNull = (presenterJavaLangObjectNull) && (itemJavaLangObjectNull);
        // A tap is dropped while either one is null; item.getItem() can still return null and is
        // passed on as it is.
        if (presenterJavaLangObjectNullItemJavaLangObjectNull) {



            // item.item
            SearchSimilarItemAttributes itemItem = item.getItem();


            presenter.onResultClicked(itemItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
