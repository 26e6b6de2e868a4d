/*
 * Declares the binding type for the view_search layout. It exposes the search text field and its
 * container, holds the bound search presenter, and offers the same inflate and bind factories as
 * the other layout bindings. Setting the presenter is left to the subclass.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.android.view.base.search.SearchViewPresenterInterface;

public abstract class ViewSearchBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewPresenterInterface mPresenter;

    @NonNull
    public final AppCompatEditText etSearchBar;

    @NonNull
    public final FrameLayout flSearch;

    protected ViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatEditText etSearchBar
            , FrameLayout flSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchBar = etSearchBar;
        this.flSearch = flSearch;
    }

    /**
     * The subclass in this document stores the presenter in mPresenter, marks it dirty and
     * requests a rebind; null is accepted.
     */
    public abstract void setPresenter(@Nullable SearchViewPresenterInterface presenter);

    /**
     * Returns the last presenter set, or null if none has been set.
     */
    @Nullable
    public SearchViewPresenterInterface getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_search and casts the binding the library created for that layout id.
        return (ViewSearchBinding) inflateInternal(inflater, R.layout.view_search, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is returned unattached.
        return (ViewSearchBinding) inflateInternal(inflater, R.layout.view_search, null, false, component);
    }

    public static ViewSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from view_search instead of inflating one.
        return (ViewSearchBinding) bind(component, view, R.layout.view_search);
    }
}
