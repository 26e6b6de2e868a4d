/*
 * Abstract binding for the item_obsolete_epg_calendar_today layout. Every static inflate and bind
 * overload resolves to that layout id, and the getters return the three bindable fields. The
 * setters are abstract, and the subclass pairs each write with a dirty bit and a rebind request.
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

public abstract class ItemObsoleteEpgCalendarTodayBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected DateEPG mInner;
    @Bindable
    protected tv.melnolia.android.ui.epg.ObsoleteEpgPresenter mPresenter;
    @Bindable
    protected tv.melnolia.android.util.BaseCalendarRVItem mItem;

    /**
     * The subclass passes 2 here, the number of observables it can register through
     * updateRegistration.
     */
    protected ItemObsoleteEpgCalendarTodayBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                              android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which stays null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                              android.view.ViewGroup root, boolean attachToRoot,
                                                              @Nullable Object component) {
        // With attachToRoot false, the parent only provides layout params and the caller adds the
        // view itself.
        return androidx.databinding.ViewDataBinding.<ItemObsoleteEpgCalendarTodayBinding>inflateInternal(inflater,
                R.layout.item_obsolete_epg_calendar_today, root, attachToRoot, component);
    }
    @NonNull
    public static ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemObsoleteEpgCalendarTodayBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                              @Nullable Object component) {
        // No parent is given, so the root's XML layout params are not applied until the view is
        // placed in a container.
        return androidx.databinding.ViewDataBinding.<ItemObsoleteEpgCalendarTodayBinding>inflateInternal(inflater,
                R.layout.item_obsolete_epg_calendar_today, null, false, component);
    }
    public static ItemObsoleteEpgCalendarTodayBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemObsoleteEpgCalendarTodayBinding bind(@NonNull View view, @Nullable Object component) {
        // bind finds the binding for the given layout id, and the cast relies on the view coming
        // from item_obsolete_epg_calendar_today.
        return (ItemObsoleteEpgCalendarTodayBinding) bind(component, view,R.layout.item_obsolete_epg_calendar_today);
    }
}
