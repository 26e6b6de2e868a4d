/*
 * Adapts an index-and-item key function to an index-only one by looking up the item at that
 * position; indices out of range throw.
 */
package tv.melnolia.android.ui.live

internal class RadioListItemKey<T>(
    private val key: ((index: Int, item: T) -> Any),
    private val items: List<T>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(index, items[index])
}
