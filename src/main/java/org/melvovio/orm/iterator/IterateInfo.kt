/*
 * Callbacks that move to the next row, read it, and release the source.
 */
package org.melvovio.orm.iterator

data class IterateInfo<out T>(
    val switchLine: () -> Boolean,
    val extract: () -> T,
    val close: () -> Unit
)
