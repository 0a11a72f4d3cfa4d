/*
 * Makes projections of type P and exposes their field metadata. Both invoke overloads share one
 * lazily resolved builder: the custom builder if given, otherwise P's no-argument constructor
 * found by reflection.
 */
package org.melvovio.orm.projection

import java.lang.reflect.Constructor
import org.melvovio.base.extensions.getGenericClass
import org.melvovio.orm.projection.field.FieldInfo

abstract class ProjectionFactory<K, P : Projection<K>>(
        private val customProjectionBuilder: (() -> P)? = null
) : Iterable<FieldInfo<K, *>>, () -> P, ProjectionFields<K> {

    /**
     * Resolved on first use, so a missing no-argument constructor fails only at the first
     * invocation or iteration.
     */
    private val createProjection: () -> P by lazy {
        customProjectionBuilder ?: run {
            val projectionClass: Class<out P> = getGenericClass(this.javaClass, 1)
            val constructor: Constructor<*> = projectionClass.constructors.firstOrNull { it.parameterCount == 0 }
                    ?: throw IllegalStateException("${projectionClass.name} has no default constructor")
            @Suppress("UNCHECKED_CAST")
            val builder: () -> P = { constructor.newInstance() as P }
            builder
        }
    }

    operator fun invoke(configure: (P) -> Unit): P {
        val projection = createProjection()
        configure(projection)
        return projection
    }

    override fun invoke(): P =
            createProjection()

    /**
     * Built once by creating one projection and reading each field's info, so fields added later
     * via configure never appear here.
     */
    protected val infos: List<FieldInfo<K, *>> by lazy {
        createProjection().map { it.info }
    }

    override fun iterator() =
            infos.iterator()

}
