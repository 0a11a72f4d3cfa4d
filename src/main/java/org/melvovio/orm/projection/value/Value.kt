package org.melvovio.orm.projection.value

import org.melvovio.orm.projection.value.info.Info

interface Value<K, T> {

    companion object

    val info: Info<K, T>
    val value: T

    /**
     * Lets a value be destructured as (info, value).
     */
    operator fun component1() =
            info

    operator fun component2() =
            value

}
