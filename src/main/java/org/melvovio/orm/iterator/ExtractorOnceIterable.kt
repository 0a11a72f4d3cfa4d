/*
 * Iterable over a source that can be read only once; rows are not kept. iterator() may be called
 * only once. The single iterator advances the source lazily and closes it when rows run out.
 */
package org.melvovio.orm.iterator

class ExtractorOnceIterable<out T>(
    private val iterateInfo: IterateInfo<T>
) : ClosableRelay(), ClosableIterable<T> {

    @Volatile
    private var iteratedOnce = false

    private inline fun <R> synchronized(block: () -> R): R =
        synchronized(this, block)

    override fun executeClose() = iterateInfo.close()

    override fun iterator(): Iterator<T> {

        fun throwIfAlreadyIterated() {
            if (iteratedOnce) throw IllegalStateException("Already iterated")
        }

        // The second check under the lock keeps two concurrent callers from both getting an
        // iterator.
        throwIfAlreadyIterated()
        synchronized {
            throwIfAlreadyIterated()
            iteratedOnce = true
        }

        return object : Iterator<T> {

            /**
             * Whether the switchLine result for the next position is already fetched; hasNext
             * stores it, so repeated hasNext() calls do not skip rows.
             */
            private var didNext = false
            private var hasNext = false

            private fun switchToNextIfNeedUnsafe(): Boolean {
                if (!didNext) {
                    val hasLine = iterateInfo.switchLine()
                    if (!hasLine) close()
                    hasNext = hasLine
                    didNext = true
                }
                return hasNext
            }

            @Synchronized
            override fun hasNext(): Boolean = synchronized {
                switchToNextIfNeedUnsafe()
            }

            @Synchronized
            override fun next(): T = synchronized {
                if (!switchToNextIfNeedUnsafe()) error("There are no more items")
                // Cleared so the next call advances the source again.
                didNext = false
                iterateInfo.extract()
            }

        }
    }

}
