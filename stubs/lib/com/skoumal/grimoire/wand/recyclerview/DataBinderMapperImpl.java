// Stand-in for Grimoire Wand's recyclerview module (the data binding mapper of the module, which
// the app's generated mapper lists among its dependencies), written from the app's callers; the
// library is not served here.
package com.skoumal.grimoire.wand.recyclerview;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of a module that ships no layouts and no bindable names of its own: it maps nothing, so
 * the merged mapper asks the app's mapper instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
