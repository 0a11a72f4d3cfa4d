/*
 * Base for projections: subclasses declare fields through the protected creator view of a
 * per-instance collector, and iterating a projection yields the collected fields.
 */
package org.melvovio.orm.projection

import org.melvovio.orm.projection.field.Field
import org.melvovio.orm.projection.value.field.FieldCreator
import org.melvovio.orm.projection.value.field.FieldsCollector

abstract class Projection<K> : Iterable<Field<K, *>> {

    companion object

    private val fieldsInner: FieldsCollector<K> = FieldsCollector()

    protected val fields: FieldCreator<K> get() = fieldsInner

    override fun iterator(): Iterator<Field<K, *>> =
            fieldsInner.iterator()

}
