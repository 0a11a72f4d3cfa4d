/*
 * Checks that toProjectionExtractor builds a new Row on each call and fills every field through
 * extractValue.
 */
package org.melvovio.orm.extracting

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.melvovio.orm.projection.Row
import org.melvovio.orm.projection.field.FieldInfo

class ExtractingTest {

    @Test
    fun `the projection extractor fills a new projection on each call`() {
        var calls = 0
        val extractor = object : ValueExtractor<String> {
            @Suppress("UNCHECKED_CAST")
            override fun <T> extractValue(info: FieldInfo<String, T>): T =
                (if (info.key == "count") ++calls else "x") as T
        }
        val extract = extractor.toProjectionExtractor(Row)
        val first = extract()
        val second = extract()
        assertEquals(listOf(1, "x", 2, "x"), listOf(first.count.value, first.label.value, second.count.value, second.label.value))
    }
}
