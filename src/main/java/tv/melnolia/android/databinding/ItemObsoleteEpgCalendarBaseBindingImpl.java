/*
 * Fills one date cell: it writes the day and day name of a DateEPG into two TextViews, tints both
 * by a selected flag, and reports taps on the root to a presenter. Each setter stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock, and updates only the views whose inputs changed. The date and presenter are
 * not pushed to any view for clicks; the click callback reads them from the fields at the moment
 * of the tap.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.melnolia.android.R;

/**
 * Implementing the generated click Listener lets mCallback32 send root clicks back into
 * _internalCallbackOnClick with source id 1.
 */
public class ItemObsoleteEpgCalendarBaseBindingImpl extends ItemObsoleteEpgCalendarBaseBinding implements tv.melnolia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only LinearLayout goes into slot 3 of the four-element array that mapBindings
        // fills; slots 0 to 2 are the root and the two TextViews that the constructor casts.
        sViewsWithIds.put(R.id.ll_calendar_epg, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public ItemObsoleteEpgCalendarBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemObsoleteEpgCalendarBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding watches no observable, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.dayMonth.setTag(null);
        this.dayWeek.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new tv.melnolia.android.generated.callback.OnClickListener(this, 1);
        // Field initializers run before this, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x10 before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x10 alone matches all three masks in
                // executeBindings (0x11, 0x14, 0x10), so a full invalidate rewrites the text, the
                // colors and the click listener.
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
        // The ids are the same ones the setters pass to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, and a value of the wrong type for a known id fails on
        // the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setItem((tv.melnolia.android.util.BaseCalendarRVItem) variable);
        }
        else if (5 == variableId) {
            setInner((tv.melnolia.common.model.entity.DateEPG) variable);
        }
        else if (18 == variableId) {
            setPresenter((tv.melnolia.android.ui.epg.ObsoleteEpgPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x1 is tested with mask 0x11, so only the text colors are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable tv.melnolia.android.util.BaseCalendarRVItem Item) {
        // Only stores the field: no dirty bit, no property notification and no rebind follow.
        this.mItem = Item;
    }
    @Override
    public void setInner(@Nullable tv.melnolia.common.model.entity.DateEPG Inner) {
        this.mInner = Inner;
        synchronized(this) {
            // Bit 0x4 falls in mask 0x14, so the next pass rereads the day and the day name.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable tv.melnolia.android.ui.epg.ObsoleteEpgPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so this pass changes no view; the presenter
            // takes effect when the click callback reads it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock the setters use, so a setter that runs during
            // this pass leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
        tv.melnolia.common.model.entity.DateEPG inner = mInner;
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        java.lang.String innerGetDay = null;
        java.lang.String innerGetDayName = null;

        if ((dirtyFlags & 0x11L) != 0) {
                // safeUnbox turns a null isSelected into false, so an unset flag renders as not
                // selected.
                androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // With a null inner both strings stay null, and null is still passed to both
            // TextViews.
            if (inner != null) {
                // read inner.day
                innerGetDay = inner.getDay();
                // read inner.dayName
                innerGetDayName = inner.getDayName();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayMonth, innerGetDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayWeek, innerGetDayName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Both TextViews get identical arguments: the selected flag, a calendar color resource
            // and a null Integer.
            tv.melnolia.android.util.DataBindingAdaptersKt.setTextBrandColorOnWhiteColorBackground(this.dayMonth, androidxDatabindingViewDataBindingSafeUnboxIsSelected, R.color.color_calendar_item, (java.lang.Integer) null);
            tv.melnolia.android.util.DataBindingAdaptersKt.setTextBrandColorOnWhiteColorBackground(this.dayWeek, androidxDatabindingViewDataBindingSafeUnboxIsSelected, R.color.color_calendar_item, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on a full invalidate (bit 0x10); mCallback32 is built
            // once in the constructor and never replaced.
            this.mboundView0.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // inner
        tv.melnolia.common.model.entity.DateEPG inner = mInner;
        // presenter
        tv.melnolia.android.ui.epg.ObsoleteEpgPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Presenter and inner are read at click time, not from the last bind. A click with no
        // presenter is dropped, while a null inner is still passed to onDateSelected. sourceId is
        // not checked because the only callback uses id 1.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onDateSelected(inner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 2 (0x4L): inner
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
}
