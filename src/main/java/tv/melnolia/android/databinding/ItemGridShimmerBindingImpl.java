/*
 * Wires a grid tile layout to its binding without updating any view. The constructor collects the
 * root, a card found by id and two tagged shimmer views, then invalidateAll marks the binding
 * dirty and schedules a rebind. executeBindings only resets the dirty bits, and setItem and
 * setInner only store their values.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Placeholder grid tile shown while a grid loads; nothing is bound, item and inner are only held.
 */
public class ItemGridShimmerBindingImpl extends ItemGridShimmerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card has an id but no binding tag, so it is located by id into slot 3. Slots 1 and 2
        // hold the tagged shimmer views.
        sViewsWithIds.put(tv.melnolia.android.R.id.card_item_bottom, 3);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables

    public ItemGridShimmerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGridShimmerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (tv.melnolia.common.view.ShimmerView) bindings[1]
            , (tv.melnolia.common.view.ShimmerView) bindings[2]
            );
        // Each binding tag has done its job once mapBindings has found the view, so it is cleared
        // here.
        this.tvSubtitleItemBottom.setTag(null);
        this.tvTitleItemBottom.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only one set. The item and inner bits stay unused because neither
                // setter raises them.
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
        // Id 8 goes to setItem and id 5 goes to setInner, and any other id returns false. Both
        // casts are to Object, so any value passes.
        if (8 == variableId) {
            setItem((java.lang.Object) variable);
        }
        else if (5 == variableId) {
            setInner((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable java.lang.Object Item) {
        // No expression reads this variable, so it is only stored.
        this.mItem = Item;
    }
    public void setInner(@Nullable java.lang.Object Inner) {
        // No expression reads this variable, so it is only stored.
        this.mInner = Inner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the base class got a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting under the lock keeps a concurrent dirty mark from being lost
            // between the two steps.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): inner
        flag 2 (0x4L): null
    flag mapping end*/
}
