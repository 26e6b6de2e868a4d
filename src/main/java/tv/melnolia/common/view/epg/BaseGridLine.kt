/*
 * Closed set of GridLine kinds. Epg wraps programme entities in a LazyList with a transformer to
 * GridItem, SingleGeneric wraps one item, and MultiGeneric takes a ready item list.
 */
package tv.melnolia.common.view.epg

sealed class BaseGridLine(
    index: Int, list: List<GridItem>
) : GridLine(index, list) {
    class Epg(
        index: Int, input: List<tv.melnolia.common.model.entity.Epg>,
        transformer: (tv.melnolia.common.model.entity.Epg) -> GridItem
    ) : BaseGridLine(index, LazyList(input, transformer))

    class SingleGeneric(
        index: Int, input: GridItem
    ) : BaseGridLine(index, mutableListOf(input))

    class MultiGeneric(
        index: Int, input: List<GridItem>
    ) : BaseGridLine(index, input)
}
