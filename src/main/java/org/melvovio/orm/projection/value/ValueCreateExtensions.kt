/*
 * Builds Value objects whose field type comes from the reified T, and collects values pushed
 * through a ValueReceiver into a list.
 */
package org.melvovio.orm.projection.value

import org.melvovio.orm.projection.field.FieldInfo
import org.melvovio.orm.projection.field.FieldType

inline fun <K, reified T> Value.Companion.create(
        key: K,
        value: T
): Value<K, T> =
        object : Value<K, T> {
            override val info: FieldInfo<K, T> = FieldInfo(
                    key = key,
                    FieldType(
                            valueClass = T::class.java,
                            nullable = null is T
                    )
            )
            override val value: T = value
        }

fun <K> Value.Companion.list(build: (ValueReceiver<K>) -> Unit): Iterable<Value<K, *>> =
        ArrayList<Value<K, *>>().apply {
            build(
                    ValueReceiver(
                            onValue = this::add
                    )
            )
        }
