/*
 * Declares the bindable fields and the entry points for the item_obsolete_epg_calendar layout. All
 * static inflate and bind methods resolve to that layout id, and the getters return the three
 * bound variables. The setters are abstract; the implementation pairs each write with a dirty bit
 * and a rebind request.
 */
package tv.melnolia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.android.util.BaseCalendarRVItem;
import tv.melnolia.common.model.entity.DateEPG;

public abstract class ItemObsoleteEpgCalendarBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected DateEPG mInner;
    @Bindable
    protected tv.melnolia.android.ui.epg.ObsoleteEpgPresenter mPresenter;
    @Bindable
    protected tv.melnolia.android.util.BaseCalendarRVItem mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observables the subclass may register; the
     * implementation passes 2.
     */
    protected ItemObsoleteEpgCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    //getters
    @Nullable
    public BaseCalendarRVItem getItem() {
        return mItem;
    }

    @Nullable
    public DateEPG getInner() {
        return mInner;
    }

    @Nullable
    public ObsoleteEpgPresenter getPresenter() {
        return mPresenter;
    }
    //setters
    public abstract void setItem(@Nullable BaseCalendarRVItem item);
    public abstract void setInner(@Nullable DateEPG inner);
    public abstract void setPresenter(@Nullable ObsoleteEpgPresenter presenter);
    @NonNull
    public static ItemObsoleteEpgCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                         android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemObsoleteEpgCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                         android.view.ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the caller must add
        // the view itself.
        return androidx.databinding.ViewDataBinding.<ItemObsoleteEpgCalendarBinding>inflateInternal(inflater,
                R.layout.item_obsolete_epg_calendar, root, attachToRoot, component);
    }
    @NonNull
    public static ItemObsoleteEpgCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemObsoleteEpgCalendarBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                         @Nullable Object component) {
        // With no parent, the layout params the XML gives the root are not applied until the view
        // is added to a container.
        return androidx.databinding.ViewDataBinding.<ItemObsoleteEpgCalendarBinding>inflateInternal(inflater,
                R.layout.item_obsolete_epg_calendar, null, false, component);
    }
    public static ItemObsoleteEpgCalendarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemObsoleteEpgCalendarBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for the given layout id, and the cast relies on the view
        // having been inflated from item_obsolete_epg_calendar.
        return (ItemObsoleteEpgCalendarBinding) bind(component, view,R.layout.item_obsolete_epg_calendar);
    }
}
