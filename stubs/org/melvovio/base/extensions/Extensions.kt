// Stand-in for the maker's base library (org.melvovio.base), which no registry serves.
package org.melvovio.base.extensions

import java.lang.reflect.ParameterizedType

fun pass() {}

fun <T> it(value: T): T = value

/**
 * The class given as type argument index of the generic superclass of clazz.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getGenericClass(clazz: Class<*>, index: Int): Class<T> =
    (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>
