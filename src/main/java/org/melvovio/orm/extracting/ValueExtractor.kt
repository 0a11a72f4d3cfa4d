/*
 * Declares a source that returns a T-typed value for any given field info.
 */
package org.melvovio.orm.extracting

import org.melvovio.orm.projection.field.FieldInfo

interface ValueExtractor<out K : Any> {

    fun <T> extractValue(
        info: FieldInfo<@UnsafeVariance K, T>
    ): T
}
