// Stand-in for the maker's base library (org.melvovio.base), which no registry serves.
package org.melvovio.base.data.property

interface Property<out T> {

    val value: T
}
