/*
 * Creates a Field from a FieldInfo, for projections keyed by K.
 */
package org.melvovio.orm.projection.value.field

import org.melvovio.orm.projection.field.Field
import org.melvovio.orm.projection.field.FieldInfo

interface FieldCreator<K> {

    fun <T> field(info: FieldInfo<K, T>): Field<K, T>
}
