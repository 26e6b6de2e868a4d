/*
 * Binds one EPG timeline cell from two variables, a time string and a half-hour flag. Each setter
 * stores its value, raises its own dirty bit, notifies property listeners and asks for a rebind.
 * executeBindings then takes a snapshot of the bits and clears them under the lock, and it updates
 * only the views whose bits are set. The invalidateAll bit covers both views.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One timeline cell of the EPG grid: the formatted time goes to hour; the full-hour divider
 * is kept in place but not drawn on the half hour.
 */
public class ItemObsoleteEpgTimelineBindingImpl extends ItemObsoleteEpgTimelineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three child views carry binding tags, so no view needs an id lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables

    public ItemObsoleteEpgTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        this.divider.setTag(null);
        this.hour.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks in executeBindings, so a full invalidation
                // refreshes both the divider and hour.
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
        // Id 6 expects a Boolean and id 8 expects a String. A value of another type throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setIsHalfHour((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setItem((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsHalfHour(@Nullable java.lang.Boolean IsHalfHour) {
        this.mIsHalfHour = IsHalfHour;
        synchronized(this) {
            // The bit is raised before listeners are notified, so a listener that checks
            // hasPendingBindings already sees true.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setItem(@Nullable java.lang.String Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;
        java.lang.Boolean isHalfHour = mIsHalfHour;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsHalfHour = false;

        if ((dirtyFlags & 0x6L) != 0) {
        }
        // Mask 0x5 is the half-hour bit plus the full-invalidation bit. safeUnbox turns a null
        // Boolean into false, so a flag that was never set does not throw.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isHalfHour)
                androidxDatabindingViewDataBindingSafeUnboxIsHalfHour = androidx.databinding.ViewDataBinding.safeUnbox(isHalfHour);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            tv.melnolia.android.util.DataBindingAdaptersKt.setInvisible(this.divider, androidxDatabindingViewDataBindingSafeUnboxIsHalfHour);
        }
        // Mask 0x6 is the item bit plus the full-invalidation bit. Example: after setItem("10:30")
        // alone the flags are 0x2. Then 0x2 & 0x6 is nonzero, so hour gets the text, while 0x2 &
        // 0x5 is 0, so the divider is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hour, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isHalfHour
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
