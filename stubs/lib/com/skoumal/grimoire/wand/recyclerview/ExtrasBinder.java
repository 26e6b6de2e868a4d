// Stand-in for Grimoire Wand's recyclerview module (com.skoumal.grimoire.wand.recyclerview
// .ExtrasBinder), written from the app's callers; the library is not served here.
package com.skoumal.grimoire.wand.recyclerview;

import androidx.databinding.ViewDataBinding;

/**
 * Sets the variables every row of an adapter shares (a presenter, for example) on a row's binding,
 * beside the row's own item.
 */
public interface ExtrasBinder {
    void bind(ViewDataBinding binding);
}
