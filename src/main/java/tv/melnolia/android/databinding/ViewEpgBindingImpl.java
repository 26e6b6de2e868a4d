/*
 * Gives typed access to the views of the EPG layout through data binding. The constructor finds
 * ten views in the inflated tree, passes the ones at indices 1 to 9 to the base class and keeps
 * the root itself. There are no variables and no observed fields, so the only state is the dirty
 * flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Views of the EPG widget (channel column, timeline and programme grid); no variables.
 */
public class ViewEpgBindingImpl extends ViewEpgBinding {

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

    public ViewEpgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root and 1 to 9 are the views passed on. The two null tables mean the
        // layout has no included layouts and no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewEpgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, and there are none.
        super(bindingComponent, root, 0
            , (tv.melnolia.common.view.epg.GridView) bindings[1]
            , (tv.melnolia.common.view.epg.MyVerticalScrollView) bindings[2]
            , (android.view.View) bindings[3]
            , (tv.melnolia.common.view.epg.EpgGridView) bindings[4]
            , (tv.melnolia.common.view.epg.MyHorizontalScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (tv.melnolia.common.view.epg.TimelineGridView) bindings[7]
            , (tv.melnolia.common.view.epg.MyHorizontalScrollView) bindings[8]
            , (tv.melnolia.common.view.epg.MyVerticalScrollView) bindings[9]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view.
        this.epgViewChannelGrid.setTag(null);
        this.epgViewChannelScrollview.setTag(null);
        this.epgViewChannelScrollviewDivider.setTag(null);
        this.epgViewGrid.setTag(null);
        this.epgViewHorizontalGridScrollview.setTag(null);
        this.epgViewSelectedDay.setTag(null);
        this.epgViewTimelineGrid.setTag(null);
        this.epgViewTimelineScrollview.setTag(null);
        this.epgViewVerticalGridScrollview.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending from invalidateAll until executeBindings resets the flags to 0.
            // The field starts as all ones, so one is also pending before invalidateAll first
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under the same lock as invalidateAll means that a request made
        // after the clear stays set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
