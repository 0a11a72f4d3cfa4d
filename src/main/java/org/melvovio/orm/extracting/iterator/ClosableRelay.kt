/*
 * Base for closeable objects where calls through close run executeClose only the first time,
 * guarded by a volatile flag and a lock on the instance.
 */
package org.melvovio.orm.extracting.iterator

import org.melvovio.base.extensions.pass

abstract class ClosableRelay : AutoCloseable {

    @Volatile
    private var closed = false

    // Checks the flag once without locking and once more under the lock
    protected fun <R : Any> checkIsClosed(
        ifClosed: () -> R,
        ifNotClosed: () -> R,
    ) = if (closed) {
        ifClosed()
    } else synchronized(this) {
        if (closed) {
            ifClosed()
        } else {
            ifNotClosed()
        }
    }

    override fun close() = checkIsClosed(
        ifClosed = ::pass,
        ifNotClosed = ::forceClose
    )

    /**
     * The flag is set before executeClose, so even if executeClose throws, later close calls do
     * nothing.
     */
    protected fun forceClose() {
        closed = true
        executeClose()
    }

    protected abstract fun executeClose()

}
