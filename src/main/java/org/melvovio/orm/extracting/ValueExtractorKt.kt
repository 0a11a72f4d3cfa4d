/*
 * Builds projection factories: each call of the returned lambda creates a new projection, then
 * writes into each of its fields the value the extractor returns for that field's info.
 */
@file:JvmName("ValueExtractorKt")

package org.melvovio.orm.extracting

import org.melvovio.orm.projection.Projection
import org.melvovio.orm.projection.field.Field

@PublishedApi
internal fun <K : Any, T> Field<K, T>.write(
    valueExtractor: ValueExtractor<K>,
) = write(valueExtractor.extractValue(info))

inline fun <K : Any, P : Projection<K>> ValueExtractor<K>.toProjectionExtractor(
    crossinline createProjection: () -> P,
): () -> P = {
    createProjection().apply {
        // this@toProjectionExtractor refers to the extractor, because plain this is the projection
        // here.
        forEach { it.write(this@toProjectionExtractor) }
    }
}
