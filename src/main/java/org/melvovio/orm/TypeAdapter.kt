/*
 * Holds a read from a P and a write into an R, both addressed by a key of type K.
 */
package org.melvovio.orm

data class TypeAdapter<K, T, R, P>(
    val read: P.(K) -> T,
    val write: R.(K, T) -> Unit
) {

    companion object

}
