/*
 * Pairs a field key with its FieldType; create derives the type from the reified T.
 */
package org.melvovio.orm.projection.field

data class FieldInfo<out K, T>(
    val key: K,
    val type: FieldType<T>
) {

    companion object {

        inline fun <K, reified T : Any> create(
            key: K
        ): FieldInfo<K, T> = FieldInfo(
            key = key,
            type = FieldType.create()
        )
    }
}
