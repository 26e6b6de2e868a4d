/*
 * Binds one series row: seriesTitle shows the episode name, and the root view is marked selected
 * when the presenter's selected series number equals the item's number. The row also listens to
 * the presenter's ObservableField, so a change of selection marks the binding dirty and rebinds it
 * without any setter call. Clicks on the row go to presenter.onSeriesClick with the current item.
 * Dirty bits are shared between setters, the field listener and executeBindings, and every access
 * to them is synchronized on this.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSeriesBindingImpl extends ItemSeriesBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    // long is 64 bits, so the bit position can be between 0 and 63.
    private long mDirtyFlags = -1L;

    public ItemSeriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, slot 0, is the presenter's selectedSeriesNumber observable.
        super(bindingComponent, root, 1
            , (tv.melnolia.common.view.LetterCapTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seriesTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask used: 0x8 & 0xf, 0x8 & 0xa and 0x8 & 0x8 are all non-zero.
                mDirtyFlags = 0x8L;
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
        if (8 == variableId) {
            setItem((tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel.Real) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.SeriesPresenterInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel.Real Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 refreshes both the title (mask 0xa) and the selected state (mask 0xf).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.SeriesPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 falls only under mask 0xf. A new presenter therefore re-reads its field and
            // moves the registration, but leaves the title alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change needs a rebind; changes in unknown slots
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterSelectedSeriesNumber((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSelectedSeriesNumber(androidx.databinding.ObservableField<java.lang.Integer> PresenterSelectedSeriesNumber, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with field id 0, so each new selected value sets bit
            // 0x1.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel.Real item = mItem;
        tv.melnolia.android.ui.detail.SeriesPresenterInterface presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.Integer> presenterSelectedSeriesNumber = null;
        tv.melnolia.android.presentation.model.EpisodeSeriesItemAttributes itemItem = null;
        java.lang.String itemItemName = null;
        boolean javaLangObjectNull = false;
        java.lang.Integer presenterSelectedSeriesNumberGet = null;
        java.lang.Integer itemItemNumber = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                }
                // A null item, or an item whose getItem is null, leaves both the name and the
                // number null.
                if (itemItem != null) {
                    // read item.item.name
                    itemItemName = itemItem.getName();
                    // read item.item.number
                    itemItemNumber = itemItem.getNumber();
                }


                // read presenter.selectedSeriesNumber
                presenterSelectedSeriesNumber = (presenter != null) ? presenter.getSelectedSeriesNumber() : null;



                // Slot 0 is pointed at the current presenter's field. A new presenter moves the
                // listener to its field, and a null presenter leaves nothing observed.
                updateRegistration(0, presenterSelectedSeriesNumber);


                if (presenterSelectedSeriesNumber != null) {
                    // read presenter.selectedSeriesNumber.get()
                    presenterSelectedSeriesNumberGet = presenterSelectedSeriesNumber.get();
                }


                // read (presenter.selectedSeriesNumber.get()).equals(item.item.number)
                javaLangObjectNull = presenterSelectedSeriesNumberGet != null && presenterSelectedSeriesNumberGet.equals(itemItemNumber);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener is attached only on a full rebind, because mCallback9 never
            // changes.
            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            tv.melnolia.android.util.DataBindingAdaptersKt.setItemSelected(this.mboundView0, javaLangObjectNull);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The title is updated only for item changes or a full rebind; a selection change
            // leaves it untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesTitle, itemItemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        tv.melnolia.android.ui.detail.SeriesPresenterInterface presenter = mPresenter;
        // item
        tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel.Real item = mItem;



        presenterJavaLangObjectNull = (presenter) != (null);
        // Clicks that arrive while no presenter is set are dropped. Otherwise the current item is
        // passed, even if it is null.
        if (presenterJavaLangObjectNull) {




            presenter.onSeriesClick(item);
        }
    }
}
