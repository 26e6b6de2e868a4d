/*
 * Concrete binding for the item_group row, built around a bitmask of dirty variables. On rebind it
 * sets the group icon and title from the GroupCh, shows or hides the selection marker by comparing
 * the group id with the presenter's selected-group ObservableLong, and routes row clicks to the
 * presenter. Setters record a dirty bit under the object lock and request a rebind.
 * executeBindings then takes and clears the mask, derives values only for the set bits and pushes
 * them to the views. Because the selected group is registered as an observable, a later change to
 * it sets bit 0x1 through onFieldChange and refreshes only the marker.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;

public class ItemGroupBindingImpl extends ItemGroupBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null: there are no included layouts and no id-only views, so mapBindings finds all
     * four views by tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listener callback instances
    private final android.view.View.OnClickListener mCallback15;

    public ItemGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields four views: index 0 is the root ConstraintLayout, 1 the selection
        // marker, 2 the title and 3 the icon, and the casts below depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves a single observable slot, slot 0, which executeBindings fills with
        // presenter.selectedGroup.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each tag is cleared once its view has been mapped, and setRootTag then ties the root to
        // this binding so a later bind on that view finds it.
        this.ivGroupMenuIcon.setTag(null);
        this.ivSelectedGroupMenu.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGroupMenuTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones initial mask with 0x10, so the first pass fills every view
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask executeBindings tests (0x1d, 0x18 and 0x10), so a
                // full invalidation runs every branch.
                mDirtyFlags = 0x10L;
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
        // For ids not listed it returns false, telling the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // variable ids: 8 = item, 18 = presenter, 5 = inner
        if (8 == variableId) {
            setItem((tv.melnolia.android.util.GroupRVItem) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.home.HomePresenter) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.common.model.entity.GroupCh) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tv.melnolia.android.util.GroupRVItem Item) {
        // Only stores the value: it sets no dirty bit and requests no rebind, and no expression in
        // executeBindings reads mItem.
        this.mItem = Item;
    }
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.home.HomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 lies in 0x1d but not in 0x18, so a new presenter re-evaluates only the
            // selection marker and leaves the icon and title alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setInner(@Nullable tv.melnolia.common.model.entity.GroupCh Inner) {
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x8 lies in both 0x1d and 0x18, so a new group refreshes the icon, the title and
            // the marker.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 is ever registered, so every other slot reports no change and triggers
            // no rebind.
            case 0 :
                return onChangePresenterSelectedGroup((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSelectedGroup(androidx.databinding.ObservableLong PresenterSelectedGroup, int fieldId) {
        // Field id 0 stands for a change of the whole value; any other id returns false, so no
        // rebind is requested.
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
        synchronized(this) {
            // The mask is read and cleared together under the lock, so a setter that runs during
            // binding sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.ui.home.HomePresenter presenter = mPresenter;
        boolean selectedOrNot = false;
        int drawableRadioGroup = 0;
        int drawableGroup = 0;
        tv.melnolia.common.model.entity.GroupCh inner = mInner;
        java.lang.String innerName = null;
        boolean isTvGroup = false;
        androidx.databinding.ObservableLong presenterSelectedGroup = null;
        boolean isRadioGroup = false;
        java.lang.Long innerId = null;
        long valueOfPresenterSelectedGroup = 0;
        long unboxedInnerId = 0;

        if ((dirtyFlags & 0x1dL) != 0) {

                if (presenter != null) {
                    // read presenter.selectedGroup
                    presenterSelectedGroup = presenter.getSelectedGroup();
                }
                // Registration is redone on each pass, so the binding follows whatever
                // ObservableLong the current presenter returns; when the presenter is null,
                // passing null drops the old registration.
                updateRegistration(0, presenterSelectedGroup);

                if (inner != null) {
                    // read inner.id
                    innerId = inner.getId();
                }
                if (presenterSelectedGroup != null) {
                    // read presenter.selectedGroup.get()
                    valueOfPresenterSelectedGroup = presenterSelectedGroup.get();
                }
                // safeUnbox turns a null id into 0, and a null presenter leaves the selected value
                // at 0. With both missing, selectedOrNot is false; with 7 selected, id 7 gives
                // false and id 3 gives true.
                unboxedInnerId = ViewDataBinding.safeUnbox(innerId);
                selectedOrNot = (valueOfPresenterSelectedGroup) != (unboxedInnerId);

            // The icon and the title depend only on inner, or on a full refresh through 0x10.
            if ((dirtyFlags & 0x18L) != 0) {

                    // group id 1 is the TV group
                    isTvGroup = unboxedInnerId == 1L;
                    if (isTvGroup) {
                        // Bits 0x40 and 0x20 record which icon branch applies, and only 0x20
                        // enables the radio check below. For id 1, 0x40 is set, the radio block is
                        // skipped and the icon becomes ic_group_tv.
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }

                    if (inner != null) {
                        // read inner.name
                        innerName = inner.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // group id 2 is the radio group
                isRadioGroup = unboxedInnerId == 2L;
                if (isRadioGroup) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }

                // read isRadioGroup ? @drawable/ic_group_radio : @android:color/transparent
                drawableRadioGroup = ((isRadioGroup) ? (R.drawable.ic_group_radio) : (android.R.color.transparent));
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // read isTvGroup ? @drawable/ic_group_tv : drawableRadioGroup
                drawableGroup = ((isTvGroup) ? (R.drawable.ic_group_tv) : (drawableRadioGroup));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setResource and setText run only when the group changed or on a full refresh.
            tv.melnolia.android.util.DataBindingAdaptersKt.setResource(this.ivGroupMenuIcon, drawableGroup);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupMenuTitle, innerName);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The marker receives true when this row's id differs from the selected group, and
            // false when they match.
            tv.melnolia.android.util.DataBindingAdaptersKt.setInvisible(this.ivSelectedGroupMenu, selectedOrNot);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // inner
        tv.melnolia.common.model.entity.GroupCh inner = mInner;
        // localVariable:mPresenter != null
        boolean mPresenterJavaLangObjectNull = false;
        // localVariable:mPresenter
        tv.melnolia.android.ui.home.HomePresenter mPresenter = this.mPresenter;
        // mPresenter.onGroupItemClicked(inner)
        mPresenterJavaLangObjectNull = (mPresenter) != (null);
        // mInner and mPresenter are read at click time, so a later setInner changes which group is
        // reported. A null presenter ignores the click, while a null group is passed through as
        // is.
        if (mPresenterJavaLangObjectNull) {
            mPresenter.onGroupItemClicked(inner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: presenter.selectedGroup
        0x4L: presenter
        0x8L: inner
        0x10L: null
        0x20L: not the TV group
        0x40L: TV group
        0x80L: not the radio group
        0x100L: radio group
    flag mapping end*/
}
