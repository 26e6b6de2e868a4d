package tv.melnolia.common.view.epg

/**
 * The input mapped by the transformer, each element only when it is first read and then kept.
 */
class LazyList<I, O>(private val input: List<I>, private val transformer: (I) -> O) : AbstractList<O>() {
    private val cache = arrayOfNulls<Any?>(input.size)

    override val size: Int get() = input.size

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): O =
        (cache[index] ?: transformer(input[index]).also { cache[index] = it }) as O
}
