/*
 * Declares the binding for the EPG calendar cell layout. It holds the day-of-month and day-of-week
 * text views with their container, plus four bindable variables that a concrete subclass accepts
 * through the abstract setters. Every inflate and bind variant resolves to the
 * item_obsolete_epg_calendar_base layout. The overloads without a component pass DataBindingUtil's
 * default component, and the deprecated ones take it explicitly.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.ui.epg.ObsoleteEpgPresenter;
import tv.melnolia.android.util.BaseCalendarRVItem;
import tv.melnolia.common.model.entity.DateEPG;

public abstract class ItemObsoleteEpgCalendarBaseBinding extends ViewDataBinding{

    // views
    public final TextView dayMonth;
    public final TextView dayWeek;
    public final LinearLayout llCalendarEpg;
    // variables
    @Bindable
    protected BaseCalendarRVItem mItem;
    @Bindable
    protected DateEPG mInner;
    @Bindable
    protected ObsoleteEpgPresenter mPresenter;
    @Bindable
    protected Boolean mIsSelected;

    /**
     * The views are captured once at construction. _localFieldCount is the number of observable
     * slots the subclass tracks.
     */
    protected ItemObsoleteEpgCalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dayMonth, TextView dayWeek, LinearLayout llCalendarEpg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayMonth = dayMonth;
        this.dayWeek = dayWeek;
        this.llCalendarEpg = llCalendarEpg;
    }
    /**
     * Setters are left to the subclass, and each getter returns the matching protected field as it
     * currently stands.
     */
    public abstract void setItem(@Nullable BaseCalendarRVItem Item);
    public BaseCalendarRVItem getItem() {
        return mItem;
    }
    public abstract void setInner(@Nullable DateEPG Inner);
    public DateEPG getInner() {
        return mInner;
    }
    public abstract void setPresenter(@Nullable ObsoleteEpgPresenter Presenter);
    public ObsoleteEpgPresenter getPresenter() {
        return mPresenter;
    }
    public abstract void setIsSelected(@Nullable Boolean IsSelected);
    public Boolean getIsSelected() {
        return mIsSelected;
    }

    /**
     * Inflates the layout under root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static ItemObsoleteEpgCalendarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemObsoleteEpgCalendarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemObsoleteEpgCalendarBaseBinding>inflateInternal(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_calendar_base, root, attachToRoot, component);
    }
    /**
     * With no parent, inflateInternal gets null and false, so the view is inflated without a
     * parent and without parent layout parameters.
     */
    @NonNull
    public static ItemObsoleteEpgCalendarBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemObsoleteEpgCalendarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemObsoleteEpgCalendarBaseBinding>inflateInternal(inflater, tv.melnolia.android.R.layout.item_obsolete_epg_calendar_base, null, false, component);
    }
    /**
     * Binds an already inflated view, and the result is cast to this type, so the view should come
     * from this layout.
     */
    @NonNull
    public static ItemObsoleteEpgCalendarBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemObsoleteEpgCalendarBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemObsoleteEpgCalendarBaseBinding)bind(component, view, tv.melnolia.android.R.layout.item_obsolete_epg_calendar_base);
    }
}
