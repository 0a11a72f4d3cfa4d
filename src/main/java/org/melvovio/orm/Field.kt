/*
 * Binds one key to a TypeAdapter, so a read needs only a P, and a write needs only an R and a
 * value.
 */
package org.melvovio.orm

data class Field<K, T, R, P>(
    val key: K,
    val typeAdapter: TypeAdapter<K, T, R, P>
) {

    companion object

    val read = { receiver: P -> typeAdapter.read(receiver, key) }

    val write = { receiver: R, value: T -> typeAdapter.write(receiver, key, value) }

}
