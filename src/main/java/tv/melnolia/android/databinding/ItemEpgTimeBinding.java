/*
 * Declares the typed binding for the EPG time row layout. It exposes the indicator view and the
 * time text view, holds a DateEPG item and an EpgPresenter as bindable variables, and offers
 * static factories that either inflate the layout or attach to a view that already exists.
 * Subclasses supply the setters, which decide how a new value reaches the views; the getters
 * return the last stored value.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.epg.EpgPresenter;
import tv.melnolia.common.model.entity.DateEPG;
import tv.melnolia.common.view.LetterCapTextView;

/**
 * Binding base for {@code item_epg_time.xml}.
 */
public abstract class ItemEpgTimeBinding
        extends ViewDataBinding {

    /**
     * Use 'DataBindingUtil.inflate()' or 'DataBindingUtil.bind()'.
     */
    protected ItemEpgTimeBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            View epgIndicator,
            LetterCapTextView epgTime
    ) {
        // The superclass records the binding component, the root and the count of observed local
        // fields before the two view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.epgIndicator =  epgIndicator;
        this.epgTime =  epgTime;
    }

    @Bindable
    protected DateEPG mItem;
    @Bindable
    protected EpgPresenter mPresenter;

    public abstract void setItem(@Nullable DateEPG item);

    public DateEPG getItem() {
        return mItem;
    }

    public abstract void setPresenter(@Nullable EpgPresenter presenter);

    public EpgPresenter getPresenter() {
        return mPresenter;
    }

    public final View epgIndicator;

    public final LetterCapTextView epgTime;

    @NonNull
    public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, the parent only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_epg_time and wraps the resulting view tree in this binding type.
        return ViewDataBinding.<ItemEpgTimeBinding>inflateInternal(inflater, R.layout.item_epg_time, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEpgTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<ItemEpgTimeBinding>inflateInternal(inflater, R.layout.item_epg_time, null, false, component);
    }

    public static ItemEpgTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEpgTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view already inflated from item_epg_time; the cast
        // relies on that layout id.
        return (ItemEpgTimeBinding)bind(component, view, R.layout.item_epg_time);
    }
}
