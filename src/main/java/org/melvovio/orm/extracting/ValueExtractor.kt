package org.melvovio.orm.extracting

import org.melvovio.orm.projection.value.info.Info

interface ValueExtractor<out K : Any> {

    fun <T> extractValue(
        info: Info<@UnsafeVariance K, T>
    ): T
}
