/*
 * Pairs a field's info with its value; destructuring yields info first, then value.
 */
package org.melvovio.orm.projection.value

import org.melvovio.orm.projection.field.FieldInfo

interface Value<K, T> {

    companion object

    val info: FieldInfo<K, T>
    val value: T

    operator fun component1() =
            info

    operator fun component2() =
            value

}
