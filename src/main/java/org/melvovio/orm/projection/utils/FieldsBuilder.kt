/*
 * Helpers for declaring deferred fields: each returns a function that, given a FieldCreator,
 * registers the field for info and returns its Property, optionally transformed by configure.
 */
package org.melvovio.orm.projection.utils

import org.melvovio.base.data.property.Property
import org.melvovio.orm.projection.value.field.FieldCreator
import org.melvovio.orm.projection.field.FieldInfo

abstract class FieldsBuilder<K> {

    /**
     * Identity helper that only fixes the lambda's type.
     */
    protected fun <T> field(builder: (FieldCreator<K>) -> Property<T>) = builder

    protected fun <T, R> field(info: FieldInfo<K, T>, configure: (Property<T>) -> Property<R>): (FieldCreator<K>) -> Property<R> =
            field { fieldCreator ->
                configure(fieldCreator.field(info))
            }

    protected fun <T> field(info: FieldInfo<K, T>): (FieldCreator<K>) -> Property<T> =
            field { fieldCreator ->
                fieldCreator
                        .field(info)
            }

}
