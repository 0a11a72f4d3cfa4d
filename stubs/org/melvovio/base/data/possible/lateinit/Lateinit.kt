// Stand-in for the maker's base library (org.melvovio.base), which no registry serves.
package org.melvovio.base.data.possible.lateinit

object Lateinit

fun <T> Lateinit.synchronized_(): LateinitSync<T> = LateinitSync()

/**
 * Thread-safe holder, empty until set; a set value may be null.
 */
class LateinitSync<T> {

    private var isSet = false
    private var value: T? = null

    @Synchronized
    fun set(value: T) {
        this.value = value
        isSet = true
    }

    @Synchronized
    fun <R> checkPossible(ifSet: (T) -> R, ifNotSet: () -> R): R =
        @Suppress("UNCHECKED_CAST")
        if (isSet) ifSet(value as T) else ifNotSet()
}
