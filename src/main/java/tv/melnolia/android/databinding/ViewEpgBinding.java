/*
 * Declares the binding type for the view_epg layout. Final fields hold its nine views: grids,
 * scroll views, a divider and the selected-day label. Static inflate and bind methods produce an
 * instance, either by inflating the layout or by attaching to a view that already exists.
 * Subclasses supply the views through the constructor, and this class declares no bindable
 * variables.
 */
package tv.melnolia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.melnolia.android.R;
import tv.melnolia.common.view.epg.EpgGridView;
import tv.melnolia.common.view.epg.GridView;
import tv.melnolia.common.view.epg.MyHorizontalScrollView;
import tv.melnolia.common.view.epg.MyVerticalScrollView;
import tv.melnolia.common.view.epg.TimelineGridView;

public abstract class ViewEpgBinding extends ViewDataBinding {

    @NonNull
    public final GridView epgViewChannelGrid;

    @NonNull
    public final MyVerticalScrollView epgViewChannelScrollview;

    @NonNull
    public final View epgViewChannelScrollviewDivider;

    @NonNull
    public final EpgGridView epgViewGrid;

    @NonNull
    public final MyHorizontalScrollView epgViewHorizontalGridScrollview;

    @NonNull
    public final TextView epgViewSelectedDay;

    @NonNull
    public final TimelineGridView epgViewTimelineGrid;

    @NonNull
    public final MyHorizontalScrollView epgViewTimelineScrollview;

    @NonNull
    public final MyVerticalScrollView epgViewVerticalGridScrollview;

    /**
     * Subclasses pass views already looked up from the layout. The local field count sizes the
     * base class's table of observed objects.
     */
    protected ViewEpgBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GridView epgViewChannelGrid
            , MyVerticalScrollView epgViewChannelScrollview
            , View epgViewChannelScrollviewDivider
            , EpgGridView epgViewGrid
            , MyHorizontalScrollView epgViewHorizontalGridScrollview
            , TextView epgViewSelectedDay
            , TimelineGridView epgViewTimelineGrid
            , MyHorizontalScrollView epgViewTimelineScrollview
            , MyVerticalScrollView epgViewVerticalGridScrollview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.epgViewChannelGrid = epgViewChannelGrid;
        this.epgViewChannelScrollview = epgViewChannelScrollview;
        this.epgViewChannelScrollviewDivider = epgViewChannelScrollviewDivider;
        this.epgViewGrid = epgViewGrid;
        this.epgViewHorizontalGridScrollview = epgViewHorizontalGridScrollview;
        this.epgViewSelectedDay = epgViewSelectedDay;
        this.epgViewTimelineGrid = epgViewTimelineGrid;
        this.epgViewTimelineScrollview = epgViewTimelineScrollview;
        this.epgViewVerticalGridScrollview = epgViewVerticalGridScrollview;
    }

    /**
     * Falls back to the app-wide default component held by DataBindingUtil, which may be null.
     */
    @NonNull
    public static ViewEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates view_epg under root, attaching it only when attachToRoot is true, and casts the
     * binding the library created for that layout.
     */
    @NonNull
    @Deprecated
    public static ViewEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewEpgBinding) inflateInternal(inflater, R.layout.view_epg, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the view is returned unattached and the XML's root layout parameters
     * are not applied.
     */
    @NonNull
    public static ViewEpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewEpgBinding) inflateInternal(inflater, R.layout.view_epg, null, false, component);
    }

    /**
     * Binds to a view already inflated from view_epg instead of inflating a new one.
     */
    public static ViewEpgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEpgBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the view, and the
        // result is cast to this type.
        return (ViewEpgBinding) bind(component, view, R.layout.view_epg);
    }
}
