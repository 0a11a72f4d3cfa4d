// Stand-in for the maker's base library (org.melvovio.base), which no registry serves.
package org.melvovio.base.data.mapper

/**
 * Converts an I into an O with direct, and an O back into an I with reverse.
 */
class Mapper<I, O>(
    val direct: (I) -> O,
    val reverse: (O) -> I
)
