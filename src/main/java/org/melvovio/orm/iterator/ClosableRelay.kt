/*
 * Base class that makes closing run at most once, even across threads.
 */
package org.melvovio.orm.iterator

import org.melvovio.base.extensions.pass

abstract class ClosableRelay : AutoCloseable {

    @Volatile
    private var closed = false

    // Double-checked: the flag is read again under the lock before running ifNotClosed
    protected fun <R> checkIsClosed(
        ifClosed: () -> R,
        ifNotClosed: () -> R
    ): R =
        if (closed) ifClosed() else synchronized(this) {
            if (closed) ifClosed() else ifNotClosed()
        }

    /**
     * A second close() finds the flag set and runs pass, so executeClose runs only once.
     */
    override fun close() =
        checkIsClosed(
            ifClosed = ::pass,
            ifNotClosed = ::forceClose
        )

    /**
     * The flag is set before executeClose, so later checks skip work even if executeClose throws.
     * Shown callers invoke this inside ifNotClosed, where the lock is held.
     */
    protected fun forceClose() {
        closed = true
        executeClose()
    }

    protected abstract fun executeClose()

}
