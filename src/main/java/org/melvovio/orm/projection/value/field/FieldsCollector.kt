package org.melvovio.orm.projection.value.field

import org.melvovio.orm.projection.field.Field
import org.melvovio.orm.projection.field.FieldInfo

/**
 * Keeps every field it creates and iterates them in the order they were created.
 */
class FieldsCollector<K> : FieldCreator<K>, Iterable<Field<K, *>> {

    private val fields = ArrayList<Field<K, *>>()

    override fun <T> field(info: FieldInfo<K, T>): Field<K, T> =
        Field(info).also(fields::add)

    override fun iterator(): Iterator<Field<K, *>> =
        fields.iterator()
}
