/*
 * Covers projections declared in two ways. Row declares its fields through companion helpers,
 * while RowFields declares reusable field recipes with a FieldsBuilder and Built applies them. The
 * cases check field order and reads, unset-field errors, helper classes and nullability, the
 * companion factory, the default-constructor rule, and fields created by the builder.
 */
package org.melvovio.orm.projection

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.melvovio.base.data.property.Property
import org.melvovio.orm.projection.field.Field
import org.melvovio.orm.projection.field.FieldInfo
import org.melvovio.orm.projection.field.FieldType
import org.melvovio.orm.projection.utils.FieldsBuilder

class Row : Projection<String>() {

    val count = fields.field(Companion.count)
    val label = fields.field(Companion.label)

    companion object : ProjectionFactory<String, Row>() {
        val count = int("count")
        val label = stringOrNull("label")
    }
}

/**
 * NoDefault has no no-argument constructor, so a factory for it needs a builder.
 */
class NoDefault(val x: Int) : Projection<String>()

object RowFields : FieldsBuilder<String>() {
    val count = field(FieldInfo.create<String, Int>("count"))
    /**
     * The lambda wraps the field's property, so twice reports double the stored value: a stored 4
     * reads as 8.
     */
    val twice = field(FieldInfo.create<String, Int>("twice")) { property ->
        object : Property<Int> {
            override val value get() = property.value * 2
        }
    }
}

class Built : Projection<String>() {
    /**
     * Each recipe is invoked with this projection's fields, which creates the field here; the
     * order of the calls sets the iteration order.
     */
    val count = RowFields.count(fields)
    val twice = RowFields.twice(fields)
}

class ProjectionTest {

    @Test
    fun `fields iterate in declaration order and read what was written`() {
        val row = Row()
        row.count.write(5)
        assertEquals(listOf("count", "label"), row.map { it.info.key })
        assertEquals(5, row.count.read())
        assertEquals(5, row.count.value)
    }

    @Test
    fun `an unset field throws on read naming its key and prints null`() {
        val row = Row()
        // An unset field differs from one set to null: read throws, but after write(null) value
        // returns null.
        val error = assertThrows<IllegalStateException> { row.label.read() }
        assertTrue("label" in error.message!!)
        assertTrue("<null>" in row.label.toString())
        row.label.write(null)
        assertEquals(null, row.label.value)
    }

    @Test
    fun `helpers record the value class and nullability`() = with(Row) {
        val plain = listOf(byte(""), short(""), int(""), long(""), float(""), double(""), boolean(""), string(""), bytes(""))
        val orNull = listOf(
            byteOrNull(""), shortOrNull(""), intOrNull(""), longOrNull(""), floatOrNull(""),
            doubleOrNull(""), booleanOrNull(""), stringOrNull(""), bytesOrNull("")
        )
        val classes = listOf(Byte::class, Short::class, Int::class, Long::class, Float::class, Double::class, Boolean::class, String::class, ByteArray::class)
        // Converting to a KClass lets boxed Java classes compare equal to Long::class and the
        // others.
        assertEquals(classes, plain.map { (it.type.valueClass as Class<*>).kotlin })
        assertEquals(classes, orNull.map { (it.type.valueClass as Class<*>).kotlin })
        assertTrue(plain.none { it.type.nullable })
        assertTrue(orNull.all { it.type.nullable })
        // Here create records the boxed Long class and non-null for the non-null type argument.
        assertEquals(FieldInfo("id", FieldType(Long::class.javaObjectType, false)), FieldInfo.create<String, Long>("id"))
    }

    @Test
    fun `the companion factory creates projections and lists their infos`() {
        assertEquals(listOf(Row.count, Row.label), Row.toList())
        // Each invoke builds a fresh instance, and the lambda form runs on the new projection
        // before it is returned.
        assertNotSame(Row.invoke(), Row.invoke())
        assertEquals(7, Row.invoke { it.count.write(7) }.count.value)
    }

    @Test
    fun `a factory needs a default constructor unless given a builder`() {
        // Without a builder, invoke throws IllegalStateException for this class.
        assertThrows<IllegalStateException> { object : ProjectionFactory<String, NoDefault>() {}.invoke() }
        assertEquals(3, object : ProjectionFactory<String, NoDefault>({ NoDefault(3) }) {}.invoke().x)
    }

    @Test
    fun `fields builder declarations create the projection's fields`() {
        val built = Built()
        @Suppress("UNCHECKED_CAST")
        built.forEach { (it as Field<String, Int>).write(4) }
        assertEquals(listOf("count", "twice"), built.map { it.info.key })
        assertEquals(4, built.count.value)
        assertEquals(8, built.twice.value)
    }
}
