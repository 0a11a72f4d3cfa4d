/*
 * Creates typed field descriptors on a ProjectionFields receiver, each pairing a key with the
 * value class and nullability of its type argument; the named helpers below fix that type for
 * common primitives, String and ByteArray, and their OrNull forms only add nullability.
 */
package org.melvovio.orm.projection

import org.melvovio.orm.projection.field.FieldInfo
import org.melvovio.orm.projection.field.FieldType

/**
 * Being inline with a reified T lets the type be read at runtime, so field<K, Long?>(key) records
 * nullable true while field<K, Long>(key) records false.
 */
inline fun <K, reified T> ProjectionFields<K>.field(key: K): FieldInfo<K, T> = FieldInfo(
    key = key,
    type = FieldType(
        valueClass = T::class.java,
        // T accepts null only when it is a nullable type
        nullable = null is T
    )
)

/**
 * Each helper here passes a non-null type, so its FieldType has nullable false.
 */
fun <K> ProjectionFields<K>.byte(key: K) = field<K, Byte>(key)

fun <K> ProjectionFields<K>.short(key: K) = field<K, Short>(key)

fun <K> ProjectionFields<K>.int(key: K) = field<K, Int>(key)

fun <K> ProjectionFields<K>.long(key: K) = field<K, Long>(key)

fun <K> ProjectionFields<K>.float(key: K) = field<K, Float>(key)

fun <K> ProjectionFields<K>.double(key: K) = field<K, Double>(key)

fun <K> ProjectionFields<K>.boolean(key: K) = field<K, Boolean>(key)

fun <K> ProjectionFields<K>.string(key: K) = field<K, String>(key)

fun <K> ProjectionFields<K>.bytes(key: K) = field<K, ByteArray>(key)

/**
 * From here, each helper passes the nullable form of the same type, so only the nullable flag
 * differs from its counterpart above.
 */
fun <K> ProjectionFields<K>.byteOrNull(key: K) = field<K, Byte?>(key)

fun <K> ProjectionFields<K>.shortOrNull(key: K) = field<K, Short?>(key)

fun <K> ProjectionFields<K>.intOrNull(key: K) = field<K, Int?>(key)

fun <K> ProjectionFields<K>.longOrNull(key: K) = field<K, Long?>(key)

fun <K> ProjectionFields<K>.floatOrNull(key: K) = field<K, Float?>(key)

fun <K> ProjectionFields<K>.doubleOrNull(key: K) = field<K, Double?>(key)

fun <K> ProjectionFields<K>.booleanOrNull(key: K) = field<K, Boolean?>(key)

fun <K> ProjectionFields<K>.stringOrNull(key: K) = field<K, String?>(key)

fun <K> ProjectionFields<K>.bytesOrNull(key: K) = field<K, ByteArray?>(key)
