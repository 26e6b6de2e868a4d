package tv.melnolia.common.view.epg

import android.view.View
import android.view.ViewGroup

/**
 * Gives a GridView the views of its items: createView makes a view for an item kind, fillView
 * binds the item at lineIndex/itemIndex to it, updateScroll hears the programme grid's horizontal
 * scroll.
 */
abstract class GridAdapter {
    abstract fun createView(viewType: GridItem, parent: ViewGroup): View

    abstract fun fillView(lineIndex: Int, itemIndex: Int, viewType: GridItem, view: View)

    abstract fun updateScroll(left: Int)
}
