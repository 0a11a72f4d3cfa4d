/*
 * Exercises two iterables over one IterateInfo. ExtractorOnceIterable streams lines and closes its
 * source once the lines run out. ExtractorCachingIterable reads the source only once and replays
 * the cached rows to every iterator.
 */
package org.melvovio.orm.iterator

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class IteratorTest {

    /**
     * The index starts before the first line, so each switchLine moves to the next line and
     * reports whether one exists; reads and closes count the extract and close calls.
     */
    private class Source(private vararg val lines: String) {
        private var index = -1
        var reads = 0
        var closes = 0
        val info = IterateInfo(
            switchLine = { ++index < lines.size },
            extract = { reads++; lines[index] },
            close = { closes++ }
        )
    }

    @Test
    fun `the once iterable streams every line and closes the source once, when lines run out`() {
        val source = Source("a", "b")
        val iterable = ExtractorOnceIterable(source.info)
        val iterator = iterable.iterator()
        assertTrue(iterator.hasNext())
        // A repeated hasNext must not skip "a", because next still returns it.
        assertTrue(iterator.hasNext())
        assertEquals("a", iterator.next())
        assertEquals("b", iterator.next())
        assertEquals(0, source.closes)
        assertFalse(iterator.hasNext())
        assertEquals(1, source.closes)
        iterable.close()
        assertEquals(1, source.closes)
        assertThrows<IllegalStateException> { iterator.next() }
        assertThrows<IllegalStateException> { iterable.iterator() }
    }

    @Test
    fun `the caching iterable replays rows to every iterator and reads the source once`() {
        val source = Source("a", "b")
        val iterable = ExtractorCachingIterable(source.info)
        val first = iterable.iterator()
        assertEquals("a", first.next())
        assertEquals(listOf("a", "b"), iterable.toList())
        // The first iterator resumes at "b", even though another iterator made a full pass in
        // between.
        assertEquals(listOf("b"), first.asSequence().toList())
        assertEquals(listOf("a", "b"), iterable.toList())
        assertEquals(2, source.reads)
        iterable.close()
        // Close has already run once when the lines ran out and is not repeated.
        assertEquals(1, source.closes)
        assertThrows<IndexOutOfBoundsException> { first.next() }
    }
}
