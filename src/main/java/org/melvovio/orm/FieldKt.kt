/*
 * Turns a Field and a value into a deferred write on any R, optionally paired with the field's
 * key.
 */
@file:JvmName("FieldKt")

package org.melvovio.orm

fun <K, T, R, P> Field<K, T, R, P>.writer(value: T): (R) -> Unit =
    typeAdapter.writer(key, value)

fun <K, T, R, P> Field<K, T, R, P>.keyWithWriter(
    value: T
): Pair<K, (R) -> Unit> =
    key to writer(value)
