/*
 * Maps two in-memory rows onto User projections and prints each one. The mutable row variable is
 * shared between two steps: switchLine moves the iterator forward and stores the next map in row,
 * and then the extractor built from User reads each field from that row by its key.
 * ExtractorOnceIterable runs this loop and is given a close action that prints a message.
 */
package example

import org.melvovio.orm.extracting.ValueExtractor
import org.melvovio.orm.extracting.toProjectionExtractor
import org.melvovio.orm.iterator.ExtractorOnceIterable
import org.melvovio.orm.iterator.IterateInfo
import org.melvovio.orm.projection.Projection
import org.melvovio.orm.projection.ProjectionFactory
import org.melvovio.orm.projection.field.FieldInfo
import org.melvovio.orm.projection.long
import org.melvovio.orm.projection.stringOrNull

class User : Projection<String>() {

    val id = fields.field(Companion.id)
    val name = fields.field(Companion.name)

    companion object : ProjectionFactory<String, User>() {
        val id = long("id")
        val name = stringOrNull("name")
    }
}

fun main() {
    // A list of maps stands in for a database cursor.
    val rows = listOf(mapOf("id" to 1L, "name" to "Ann"), mapOf("id" to 2L, "name" to null)).iterator()
    // The row starts empty, so switchLine has to run before the first extract call.
    var row: Map<String, Any?> = emptyMap()
    val extractor = object : ValueExtractor<String> {
        @Suppress("UNCHECKED_CAST")
        override fun <T> extractValue(info: FieldInfo<String, T>): T = row[info.key] as T
    }
    val users = ExtractorOnceIterable(
        IterateInfo(
            switchLine = { rows.hasNext().also { if (it) row = rows.next() } },
            extract = extractor.toProjectionExtractor(User),
            close = { println("cursor closed") }
        )
    )
    // The name field is declared with stringOrNull, so the second user prints null.
    for (user in users) println("user ${user.id.value}: ${user.name.value}")
}
