/*
 * Iterable that can be iterated many times over a source that can be read only once. Rows are read
 * lazily through IterateInfo and kept in a shared list. Each iterator replays cached rows, then
 * pulls new ones. The source closes as soon as switchLine reports no more rows.
 */
package org.melvovio.orm.iterator

class ExtractorCachingIterable<out T>(
    private val iterateInfo: IterateInfo<T>
) : ClosableRelay(), ClosableIterable<T> {

    /**
     * Locks the iterable, not the iterator, so all iterators share one lock over cachedValues.
     */
    private inline fun <R> synchronized(block: () -> R): R =
        synchronized(this, block)

    private val cachedValues = ArrayList<T>()

    override fun executeClose() = iterateInfo.close()

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        // Index of the last returned row; -1 before the first next().
        private var current: Int = -1

        // Reads and caches the next row unless it is already cached; closes the source when rows run out
        private fun cacheAfterCurrentIfExistsUnsafe(): Boolean = when {
            // With 3 rows cached (lastIndex 2) and current 1, row 2 comes from the cache without
            // reading, even after close.
            current < cachedValues.lastIndex -> true
            else -> checkIsClosed(
                ifClosed = { false },
                ifNotClosed = {
                    val hasLine = iterateInfo.switchLine()
                    when {
                        hasLine -> iterateInfo
                            .extract()
                            .also(cachedValues::add)
                        else -> forceClose()
                    }
                    hasLine
                }
            )
        }

        override fun hasNext(): Boolean = synchronized {
            cacheAfterCurrentIfExistsUnsafe()
        }

        override fun next(): T = synchronized {
            // Thrown when no row exists beyond current.
            if (!cacheAfterCurrentIfExistsUnsafe()) throw IndexOutOfBoundsException("Unable to extract ${current + 1} row")
            current++
            cachedValues[current]
        }

    }

}
