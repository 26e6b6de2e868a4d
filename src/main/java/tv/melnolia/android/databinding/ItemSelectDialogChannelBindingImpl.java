/*
 * Binds one channel row of a selection dialog to a single checkbox view that shows the inner row
 * model's channel name and recorded state. Setters store the item, inner model and presenter, set
 * a dirty bit and request a rebind. executeBindings later reads and clears those bits and pushes
 * only the affected values onto the checkbox. Clicks and check changes come back through two
 * callback objects into this class, which hands the current item to the presenter. The dirty-flag
 * long is shared between setters and binding, and every access to it is synchronized on this.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSelectDialogChannelBindingImpl extends ItemSelectDialogChannelBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener, tv.melnolia.android.generated.callback.OnCheckedChangeListener.Listener {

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
    /**
     * Click listener that forwards to _internalCallbackOnClick. It is attached to the checkbox
     * only when bit 0x8 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;

    // long is 64 bits, so the bit position can be between 0 and 63.
    private long mDirtyFlags = -1L;

    public ItemSelectDialogChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views collected into the bindings array. Index 0 holds the root
        // ConstraintLayout and index 1 holds the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSelectDialogChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.channelTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        mCallback8 = new tv.melnolia.android.generated.callback.OnCheckedChangeListener(this, 2);
        // Forces the first executeBindings to set text, checked state and listeners together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment to 0x8 is enough to run both blocks, because 0x8 & 0xa = 0x8
                // and 0x8 & 0x8 = 0x8.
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
        // Ids 8, 5 and 18 select the item, inner and presenter setters. Any other id changes
        // nothing and returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((tv.melnolia.android.util.SelectChannelRVItem) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.android.ui.detail.dialog.PeriodicRecordSelectChannelDialogItem) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.detail.dialog.SelectChannelDialogItemPresenterInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tv.melnolia.android.util.SelectChannelRVItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1, since 0xa is 0x8 | 0x2. Setting an item
            // therefore changes no view, and the callbacks read mItem when an event fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setInner(@Nullable tv.melnolia.android.ui.detail.dialog.PeriodicRecordSelectChannelDialogItem Inner) {
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x2 matches the 0xa mask, so a new inner model re-sets both the checkbox text
            // and its checked state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setPresenter(@Nullable tv.melnolia.android.ui.detail.dialog.SelectChannelDialogItemPresenterInterface Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4, like 0x1, updates no view; the presenter is read from mPresenter when an
            // event fires.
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
            // Reading and clearing under one lock means a setter that runs during binding sets
            // fresh bits for the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.melnolia.android.util.SelectChannelRVItem item = mItem;
        tv.melnolia.android.ui.detail.dialog.PeriodicRecordSelectChannelDialogItem inner = mInner;
        java.lang.String innerChannelName = null;
        tv.melnolia.android.ui.detail.dialog.SelectChannelDialogItemPresenterInterface presenter = mPresenter;
        boolean innerIsRecorded = false;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null inner leaves the text null and the checkbox unchecked.
                if (inner != null) {
                    // read inner.channelName
                    innerChannelName = inner.getChannelName();
                    // read inner.isRecorded
                    innerIsRecorded = inner.isRecorded();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitle, innerChannelName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.channelTitle, innerIsRecorded);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.channelTitle.setOnClickListener(mCallback7);
            // The null inverse listener means the checked state is not written back to the inner
            // model. Check changes reach only mCallback8.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.channelTitle, mCallback8, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        tv.melnolia.android.ui.detail.dialog.SelectChannelDialogItemPresenterInterface presenter = mPresenter;
        // item
        tv.melnolia.android.util.SelectChannelRVItem item = mItem;



        // Events that arrive while no presenter is set are dropped. The item is passed as it is,
        // even if it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onClick(item);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        tv.melnolia.android.ui.detail.dialog.SelectChannelDialogItemPresenterInterface presenter = mPresenter;
        // item
        tv.melnolia.android.util.SelectChannelRVItem item = mItem;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // The new checked value in callbackArg_1 is not passed on; the presenter receives only
            // the item.
            presenter.onCheckedChanged(item);
        }
    }
}
