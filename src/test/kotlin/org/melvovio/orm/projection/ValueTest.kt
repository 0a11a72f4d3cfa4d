/*
 * Checks that Value.list keeps entries in the order they were added and derives each FieldInfo
 * from the static type of the argument.
 */
package org.melvovio.orm.projection

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.melvovio.orm.projection.field.FieldInfo
import org.melvovio.orm.projection.field.FieldType
import org.melvovio.orm.projection.value.Value
import org.melvovio.orm.projection.value.list

class ValueTest {

    @Test
    fun `a value list keeps the order and takes nullability from the static type`() {
        val name: String? = "Ann"
        val values = Value.list<String> {
            // Here 1L records the boxed Long class as non-null.
            it.add("id", 1L)
            // Because name is declared as String?, its info is nullable even though the value
            // itself is not null.
            it.add("name", name)
        }
        val (info, value) = values.first()
        assertEquals(FieldInfo("id", FieldType(Long::class.javaObjectType, false)), info)
        assertEquals(1L, value)
        assertEquals(listOf(FieldInfo("name", FieldType(String::class.java, true)) to "Ann"), values.drop(1).map { it.info to it.value })
    }
}
