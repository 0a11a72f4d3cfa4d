/*
 * Read-only view exposing a field's FieldInfo and current value.
 */
package org.melvovio.orm.projection.field

interface FieldSnapshot<out K, T> {

    val info: FieldInfo<K, T>

    val value: T
}
