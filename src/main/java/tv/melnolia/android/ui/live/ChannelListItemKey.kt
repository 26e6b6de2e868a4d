/*
 * Turns a key function of index and item into the index-only key function a lazy list expects,
 * fetching the item by position; an index outside items throws.
 */
package tv.melnolia.android.ui.live

internal class ChannelListItemKey<T>(
    private val key: ((index: Int, item: T) -> Any),
    private val items: List<T>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(index, items[index])
}
