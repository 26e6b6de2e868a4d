/*
 * Binds the default tablet recording layout. The constructor locates the root ConstraintLayout,
 * the SearchView by tag and the ComposeView by id, then invalidateAll schedules a first pass. The
 * only view work in executeBindings is setMenu on the search view, gated by the full-rebind bit
 * 0x4. The presenter and view model setters just store their references, and dirty bits are set
 * and taken under the instance lock.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;

public class FragmentRecordingTabletBindingImpl extends FragmentRecordingTabletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ComposeView is found by id and lands at bindings[2], after the tagged root and
        // search view at 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecordingTabletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the total bound view count: root, search view and compose view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRecordingTabletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, matching the single case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (tv.melnolia.android.view.base.search.SearchView) bindings[1]
            );
        // Only the tagged views get their tags cleared; the ComposeView, found by id, is left
        // untouched.
        this.flLiveSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so this is what gets the search menu
                // applied.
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
        // Id 18 goes to setPresenter and 30 to setViewModel; any other id returns false.
        if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter) variable);
        }
        else if (30 == variableId) {
            setViewModel((tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public void setViewModel(@Nullable tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter.ViewModel ViewModel) {
        // Stores only: there is no registration, dirty bit or rebind request, and executeBindings
        // reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(tv.melnolia.android.ui.recording.tablet.RecordingTabletPresenter.ViewModel ViewModel, int fieldId) {
        // Sets 0x1, which makes hasPendingBindings report true; executeBindings acts only on 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock, so bits set during the pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after invalidateAll the dirty value is 0x4 and setMenu runs; the all-ones
        // starting value also has this bit set.
        if ((dirtyFlags & 0x4L) != 0) {
            tv.melnolia.android.util.DataBindingAdaptersKt.setMenu(this.flLiveSearch, R.string.search_recordings_placeholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
