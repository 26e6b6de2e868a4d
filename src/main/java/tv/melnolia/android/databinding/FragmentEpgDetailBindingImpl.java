/*
 * Implements the fragment_epg_detail binding. It fills the name, content and duration text from
 * the bound Epg, and it forwards clicks on the root layout to the presenter. Setters store a
 * variable, set its bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the flags under the lock and recomputes only the views whose masks match. The click path
 * reads the current inner and presenter at click time, so it sees later setter calls without
 * waiting for a rebind.
 */
package tv.melnolia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.generated.callback.OnClickListener;

public class FragmentEpgDetailBindingImpl extends FragmentEpgDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the arrow is listed by id, at index 4; the other views are found through their
        // binding tags and fill indexes 0 to 3.
        sViewsWithIds.put(R.id.epg_detail_arrow, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback18;

    public FragmentEpgDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root hierarchy and fills a five-slot array, one slot per view, in the index
        // order that the private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEpgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[2]
            , (tv.melnolia.common.view.LetterCapTextView) bindings[1]
            );
        this.epgDetailContent.setTag(null);
        this.epgDetailDuration.setTag(null);
        this.epgDetailName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        // Forces the first bind, so the click listener is attached even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone matches every mask in executeBindings, so all
                // three texts and the click listener are redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id selects the setter for item, inner or presenter. An unknown id returns false, so
        // the caller can tell the variable is not part of this layout.
        if (8 == variableId) {
            setItem((tv.melnolia.android.util.EpgDetailRVItem) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.common.model.entity.Epg) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the item: no flag is set and no rebind is requested, and executeBindings never
     * reads item.
     */
    public void setItem(@Nullable tv.melnolia.android.util.EpgDetailRVItem Item) {
        this.mItem = Item;
    }

    public void setInner(@Nullable tv.melnolia.common.model.entity.Epg Inner) {
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x2 falls inside both masks, 0xe and 0xa, so a new inner refreshes name, content
            // and duration.
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn that inner changed. requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in 0xe but not in 0xa. When only the presenter changed, 0x4 & 0xa is 0,
            // so only the duration, which uses the presenter's resources, is recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so a setter running meanwhile sets its
            // bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.common.model.entity.Epg inner = mInner;
        java.lang.String innerEpgDetailText = null;
        java.lang.String innerName = null;
        android.content.res.Resources androidResourcesPresenterGetResources = null;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        java.lang.String innerEpgDetailSubtitlePresenterResources = null;

        // Mask 0xe covers inner, presenter and full invalidation, because the subtitle needs both.
        // With a null presenter, the subtitle is still computed from an inner that is not null,
        // using null resources.
        if ((dirtyFlags & 0xeL) != 0) {


                if (presenter != null) {
                    // read presenter.getResources()
                    androidResourcesPresenterGetResources = presenter.getResources();
                }


                if (inner != null) {
                    // read inner.epgDetailSubtitle(presenter.getResources())
                    innerEpgDetailSubtitlePresenterResources = inner.epgDetailSubtitle(androidResourcesPresenterGetResources);
                }
        }
        // Mask 0xa covers inner and full invalidation. With a null inner, both strings stay null
        // and the views are given null text.
        if ((dirtyFlags & 0xaL) != 0) {



                if (inner != null) {
                    // read inner.getEpgDetailText()
                    innerEpgDetailText = inner.getEpgDetailText();
                    // read inner.getName()
                    innerName = inner.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.epgDetailContent, innerEpgDetailText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.epgDetailName, innerName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.epgDetailDuration, innerEpgDetailSubtitlePresenterResources);
        }
        // Only full invalidation reattaches the listener, and the same instance is reused each
        // time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // inner
        tv.melnolia.common.model.entity.Epg inner = mInner;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;



        // A click before a presenter is set does nothing. inner is passed on even when null, and
        // sourceId is not checked because this binding creates a single callback.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onEpgDetailClicked(inner);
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
