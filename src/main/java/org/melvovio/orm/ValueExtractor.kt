package org.melvovio.orm

import org.melvovio.base.data.projection.Projection
import org.melvovio.base.data.projection.value.MutableValue
import org.melvovio.base.data.projection.value.info.Info

interface ValueExtractor <K>{

    fun <T> extractValue(info: Info<K, T>): T

}

@PublishedApi
internal fun <K, T> MutableValue<K, T>.fill(
    valueExtractor: ValueExtractor<K>,
) {
    set(valueExtractor.extractValue(info))
}

// Returns a factory that creates a projection and fills each of its values from this extractor
inline fun <K, P : Projection<K>> ValueExtractor<K>.toProjectionExtractor(
    noinline createProjection: () -> P,
): () -> P = {
    createProjection()
        .apply {
            // Every call of the factory creates a new projection and sets each value from its own
            // info.
            forEach { value ->
                value.fill(
                    valueExtractor = this@toProjectionExtractor,
                )
            }
        }
}
