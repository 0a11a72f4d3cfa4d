/*
 * Exposes IterateInfo as an iterable that gives out a single iterator; that iterator advances the
 * source with switchLine, extracts one projection per line, and closes the source once switchLine
 * returns false. Both iterator methods lock on the iterable, the same lock that ClosableRelay's
 * close takes.
 */
package org.melvovio.orm.extracting.iterator

import org.melvovio.orm.projection.Projection

class ExtractorOnceIterable<out K : Any, out P : Projection<K>>(
    private val iterateInfo: IterateInfo<K, P>,
) : ClosableRelay(), ClosableIterable<P> {

    @Volatile
    private var iteratedOnce = false

    override fun executeClose() {
        iterateInfo.close()
    }

    override fun iterator(): Iterator<P> {

        fun throwIfAlreadyIterated() {
            if (iteratedOnce) throw IllegalStateException("Already iterated")
        }

        throwIfAlreadyIterated()
        synchronized(this) {
            // Checked again under the lock so that two concurrent calls cannot both get an
            // iterator; any later call throws.
            throwIfAlreadyIterated()
            iteratedOnce = true
        }

        return object : Iterator<P> {

            private var didNext: Boolean = false
            private var hasNext: Boolean = false

            // Must be called while holding the iterable's lock
            private fun switchToNextIfNeedUnsafe(): Boolean {
                if (!didNext) {
                    hasNext = iterateInfo.switchLine()
                    if (!hasNext) {
                        close()
                    }
                    didNext = true
                }
                return hasNext
            }

            @Synchronized
            override fun hasNext() = synchronized(this@ExtractorOnceIterable) {
                switchToNextIfNeedUnsafe()
            }

            @Synchronized
            override fun next() = synchronized(this@ExtractorOnceIterable) {
                check(switchToNextIfNeedUnsafe()) {
                    "There are no more items"
                }
                // Clearing didNext makes the following hasNext or next advance the source, so
                // repeated hasNext calls skip no lines.
                this.didNext = false
                iterateInfo.extract()
            }
        }
    }

}
