/*
 * Bundles keys of type K with a function that turns a P into a T.
 */
package org.melvovio.orm

data class ExtractInfo<K, T, P>(
    val keys: Iterable<K>,
    val extract: (P) -> T
)
