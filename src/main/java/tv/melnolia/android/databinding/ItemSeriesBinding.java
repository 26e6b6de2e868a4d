/*
 * Declares the series-row binding: the seriesTitle view, the bindable item and presenter fields,
 * and static factories that all inflate or bind the item_series layout. The setters are abstract,
 * and the concrete subclass stores values and schedules rebinding. Factories without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel;
import tv.melnolia.android.ui.detail.SeriesPresenterInterface;
import tv.melnolia.common.view.LetterCapTextView;

public abstract class ItemSeriesBinding extends ViewDataBinding {

    @NonNull
    public final LetterCapTextView seriesTitle;


    /**
     * Holds the value last given to setItem, and is null before the first call. getItem returns it
     * as is.
     */
    @Bindable
    protected EpisodeSeriesItemViewModel.Real mItem;
    @Bindable
    protected SeriesPresenterInterface mPresenter;

    protected ItemSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount, LetterCapTextView seriesTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seriesTitle = seriesTitle;
    }

    /**
     * Implementations must store the value in mItem and trigger a rebind so the row reflects it.
     */
    public abstract void setItem(@Nullable EpisodeSeriesItemViewModel.Real item);
    public EpisodeSeriesItemViewModel.Real getItem() {
        return mItem;
    }

    public abstract void setPresenter(@Nullable SeriesPresenterInterface presenter);
    public SeriesPresenterInterface getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout parameters. attachToRoot decides whether the inflated
        // view is also added to that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemSeriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_series, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the view is created detached and gets no layout
        // parameters from a parent.
        return (ItemSeriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_series, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSeriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeriesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of the item_series layout and casts the result to this
        // type.
        return (ItemSeriesBinding)bind(bindingComponent, view, R.layout.item_series);
    }
}
