/*
 * Holds one value described by its FieldInfo; write stores it in a cache and read or value returns
 * it, so write must come first.
 */
package org.melvovio.orm.projection.field

import org.melvovio.base.data.possible.lateinit.Lateinit
import org.melvovio.base.data.possible.lateinit.LateinitSync
import org.melvovio.base.data.possible.lateinit.synchronized_
import org.melvovio.base.data.property.Property
import org.melvovio.base.extensions.it

class Field<K, T>(
    override val info: FieldInfo<K, T>,
) : FieldSnapshot<K, T>,
    Property<T> {

    private val valueCache: LateinitSync<T> = Lateinit
        .synchronized_()

    override val value: T
        get() = valueCache.checkPossible(::it) {
            // Unwritten fields fail here, naming the key.
            throw IllegalStateException("Field ${info.key} is not initialized")
        }

    fun read(): T = value

    fun write(value: T) {
        valueCache.set(value)
    }

    override fun toString(): String =
        "Field(value=" +
        "${valueCache.checkPossible({ it.toString() }, { "<null>" })}, " +
        "info=$info" +
        ")"

    companion object
}
