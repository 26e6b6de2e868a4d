/*
 * Binds a FrameLayout cell around an included base cell. The date, item and presenter go to the
 * child binding, and the cell counts as selected when the presenter view model's selectedDay value
 * equals the date's time. The view model and its selectedDay are both observed, so a change in
 * either sets a dirty bit and schedules a pass without any setter call. Each pass forwards values
 * to the child, applies the selected state to the FrameLayout, and then runs the child's bindings
 * straight away.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;

public class ItemObsoleteEpgCalendarTodayBindingImpl extends ItemObsoleteEpgCalendarTodayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root FrameLayout at 0 contains the include of
        // item_obsolete_epg_calendar_base, whose binding object fills slot 1.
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

    public ItemObsoleteEpgCalendarTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgCalendarTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 holds the selectedDay observable and id 1 the view model,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView01 = (tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBinding) bindings[1];
        // Links the child so its rebind requests are routed through this binding and both bind in
        // the same pass.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Has to follow the assignment of mboundView01, since invalidateAll calls the child. It
        // also overwrites the all-ones initial flags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x2f, 0x24, 0x30, 0x28) contains 0x20, so a full
                // invalidate runs all forwards and the selection check.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so its listener and texts are rebound as well as the
        // values forwarded from here.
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
        // Work pending in the child is reported as pending here, because the child's views belong
        // to this cell.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, and so does 7, which this binding sets on the child from the
        // computed selection.
        boolean variableSet = true;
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
            // 0x10 is tested only by mask 0x30, so a new item reaches the child without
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
                // Id 0 is the selectedDay ObservableLong and id 1 the view model, both registered
                // during executeBindings; other ids are ignored.
                return onChangePresenterViewModelSelectedDay((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangePresenterViewModel((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter.ViewModel) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangePresenterViewModelSelectedDay(androidx.databinding.ObservableLong PresenterViewModelSelectedDay, int fieldId) {
        // Only fieldId 0 marks a bit. A true result lets the base class schedule a rebind; false
        // leaves the event without effect.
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
                    // 0x2 belongs to mask 0x2f, so a changed view model makes the next pass fetch
                    // selectedDay again and register its current instance.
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
            // Reading and zeroing the flags under the lock keeps any change made during this pass
            // for the next one.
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

        // Mask 0x2f includes selectedDay, the view model, inner, presenter and the full-invalidate
        // bit but leaves out item, since the selection never reads the item.
        if ((dirtyFlags & 0x2fL) != 0) {


                    // read inner.time
                    innerGetTime = (inner != null) ? inner.getTime() : 0L;
                // A missing inner contributes time 0L; a missing presenter leaves the view model
                // null.
                if (presenter != null) {
                    // read presenter.viewModel
                    presenterViewModel = presenter.getViewModel();
                }
                // A null argument unregisters the earlier view model, so it stops triggering
                // passes for this cell.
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


                // Example: selectedDay is 2000 and inner.getTime() is 2000, so the cell is
                // selected; with 2000 against 3000 it is not. With presenter and inner both null,
                // 0L equals 0L and the cell is selected.
                presenterViewModelIsSelected = (presenterViewModelSelectedDayGet) == (innerGetTime);
        }
        // Each forward runs on its own bit or on 0x20. A setPresenter sets 0x8, which passes 0x28
        // and 0x2f but neither 0x24 nor 0x30.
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
                // The same computed boolean tints the child's texts and sets the FrameLayout's
                // selected state.
                tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView0, presenterViewModelIsSelected);
        }
        // Executes the child's pending bindings within this pass, so the child's views update
        // together with the FrameLayout.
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
