/*
 * Concrete binding that loads a Channel's logo URL into the logo image. mDirtyFlags records what
 * changed: bit 0x1 for the item and bit 0x2 for a full invalidation. setItem and onFieldChange set
 * these bits, requestRebind schedules executeBindings, and executeBindings clears them under the
 * lock and reloads the image through setGlideImage.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.common.model.entity.Channel;

public class ItemObsoleteEpgChannelBindingImpl extends ItemObsoleteEpgChannelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ItemObsoleteEpgChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no ids or includes, mapBindings returns a one-slot array whose slot 0 is the root
        // ImageView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[0]
            );
        this.channelLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the invalidate-all bit; executeBindings tests 0x3, so this bit
                // alone forces the logo to reload.
                mDirtyFlags = 2L;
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
        // 8 is the id of the "item" variable
        if (8 == variableId) {
            setItem((Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Channel Item) {
        // Observes the Channel as local field 0 so its change events reach onFieldChange; passing
        // null drops the earlier registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 is the item id, the same one setVariable checks.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Channel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Channel Item, int fieldId) {
        // Only fieldId 0, meaning all properties changed, marks the item dirty; a single-property
        // change returns false and triggers no rebind.
        switch (fieldId) {
            // 0 means all properties changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setItem that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLogoUrl = null;
        tv.melnolia.common.model.entity.Channel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemLogoUrl null, and setGlideImage is still called with that
                // null.
                if (item != null) {
                    // read item.logoUrl
                    itemLogoUrl = item.getLogoUrl();
                }
        }
        // After only setItem, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the logo reloads; a
        // pass with no changes sees 0 and leaves the view alone.
        if ((dirtyFlags & 0x3L) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setGlideImage(this.channelLogo, itemLogoUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
