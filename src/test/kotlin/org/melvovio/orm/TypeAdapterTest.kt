/*
 * Checks a TypeAdapter that is mapped through a Mapper and bound to key "a": it reads stored Ints
 * as "#n" strings, writes such strings back as Ints, and keyWithWriter defers its write.
 */
package org.melvovio.orm

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.melvovio.base.data.mapper.Mapper

class TypeAdapterTest {

    @Test
    fun `a mapped adapter bound to a key converts on read, back on write, and defers writes`() {
        val adapter = TypeAdapter<String, Int, MutableMap<String, Int>, Map<String, Int>>(
            read = { getValue(it) },
            write = { key, value -> put(key, value) }
        )
        // Direct turns 1 into "#1", and reverse drops the "#" so that "#2" becomes 2.
        val field = Field("a", adapter.map(Mapper<Int, String>({ "#$it" }, { it.drop(1).toInt() })))
        val row = mutableMapOf("a" to 1)

        assertEquals("#1", field.read(row))
        field.write(row, "#2")
        assertEquals(2, row["a"])

        // Nothing is written yet: the writer for b runs first, and "a" keeps 2 until writer is
        // called.
        val (key, writer) = field.keyWithWriter("#3")
        adapter.writer("b", 4)(row)
        assertEquals(mapOf("a" to 2, "b" to 4), row)
        writer(row)
        assertEquals("a", key)
        assertEquals(3, row["a"])
    }
}
