/*
 * Binds an outer cell that wraps the shared base cell in a FrameLayout. It passes the date, the
 * item and the presenter to the included child binding. It decides whether this cell is selected
 * by comparing the value of the presenter's view-model selectedDay with the date's time. Two
 * observables, the view model and its selectedDay, are registered, so a change to either marks a
 * dirty bit and starts a new pass without any setter call. Each pass feeds the child first and
 * then runs the child's bindings at once.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;

public class ItemObsoleteEpgCalendarBindingImpl extends ItemObsoleteEpgCalendarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the FrameLayout root at 0 holds the include of
        // item_obsolete_epg_calendar_base, whose binding object lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new String[] {"item_obsolete_epg_calendar_base"}
            , new int[] {1}
            , new int[] {R.layout.item_obsolete_epg_calendar_base});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBinding mboundView01;

    public ItemObsoleteEpgCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for selectedDay and id 1 for the view model, the ids used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView01 = (tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBinding) bindings[1];
        // Linking the child sends its rebind requests through this binding, so parent and child
        // bind in one pass.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after mboundView01 is assigned, because invalidateAll calls into the child. It
        // also replaces the all-ones starting flags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask used by executeBindings (0x2f, 0x24, 0x30, 0x28), so every
                // forward and the selection check run.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated as well, so its own listener and texts are rebound, not only
        // the values forwarded from here.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since the child's views are part of
        // this cell.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not handled here returns false. That includes 7, which the child accepts but this
        // binding sets itself from the computed selection.
        if (5 == variableId) {
            setInner((tv.melnolia.common.model.entity.DateEPG) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else if (8 == variableId) {
            setItem((tv.melnolia.android.util.BaseCalendarRVItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInner(@Nullable tv.melnolia.common.model.entity.DateEPG Inner) {
        this.mInner = Inner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable tv.melnolia.android.util.BaseCalendarRVItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x30, so a new item is forwarded to the child without
            // recomputing the selection.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the selectedDay ObservableLong and id 1 is the view model, both
                // registered in executeBindings; any other id is ignored.
                return onChangePresenterViewModelSelectedDay((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangePresenterViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangePresenterViewModelSelectedDay(androidx.databinding.ObservableLong PresenterViewModelSelectedDay, int fieldId) {
        // Only a notification with fieldId 0 sets a bit. Returning true makes the base class
        // schedule a rebind; false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterViewModel(tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel PresenterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x2f, so a view-model change rereads selectedDay and
                    // moves the registration to its current ObservableLong.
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
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        tv.melnolia.common.model.entity.DateEPG inner = mInner;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        tv.melnolia.android.util.BaseCalendarRVItem item = mItem;
        boolean presenterViewModelIsSelected = false;
        long innerGetTime = 0L;
        long presenterViewModelSelectedDayGet = 0L;
        androidx.databinding.ObservableLong presenterViewModelSelectedDay = null;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel presenterViewModel = null;

        // Mask 0x2f covers selectedDay, the view model, inner, presenter and the full-invalidate
        // bit, but not item, because the selection depends on none of the item data.
        if ((dirtyFlags & 0x2fL) != 0) {


                    // read inner.time
                    innerGetTime = (inner != null) ? inner.getTime() : 0L;
                // A null inner counts as time 0L; a null presenter leaves the view model null.
                if (presenter != null) {
                    // read presenter.viewModel
                    presenterViewModel = presenter.getViewModel();
                }
                // Registering null drops the old listener, so a presenter without a view model no
                // longer receives changes from the previous one.
                updateRegistration(1, presenterViewModel);


                if (presenterViewModel != null) {
                    // read presenter.viewModel.selectedDay
                    presenterViewModelSelectedDay = presenterViewModel.getSelectedDay();
                }
                updateRegistration(0, presenterViewModelSelectedDay);


                if (presenterViewModelSelectedDay != null) {
                    // read presenter.viewModel.selectedDay.get()
                    presenterViewModelSelectedDayGet = presenterViewModelSelectedDay.get();
                }


                // Example: selectedDay holds 1000 and inner.getTime() is 1000, so the cell is
                // selected. With presenter and inner both null, both sides are 0L and the cell
                // also counts as selected.
                presenterViewModelIsSelected = (presenterViewModelSelectedDayGet) == (innerGetTime);
        }
        // Each forward runs when its own bit or 0x20 is set. A setInner sets 0x4, which passes
        // 0x24 and 0x2f but not 0x30 or 0x28.
        if ((dirtyFlags & 0x24L) != 0) {

                this.mboundView01.setInner(inner);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                this.mboundView01.setItem(item);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                this.mboundView01.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

                this.mboundView01.setIsSelected(presenterViewModelIsSelected);
                // One boolean drives both the child's text tint and the selected state of the
                // FrameLayout.
                tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView0, presenterViewModelIsSelected);
        }
        // Runs the child's pending bindings now, inside this pass, so its views show the forwarded
        // values together with the FrameLayout's new state.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.viewModel.selectedDay
        flag 1 (0x2L): presenter.viewModel
        flag 2 (0x4L): inner
        flag 3 (0x8L): presenter
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
}
