package org.melvovio.orm.projection.field

data class FieldType<T>(
    val valueClass: Class<T>,
    val nullable: Boolean
) {

    companion object {

        /**
         * T::class.java turns Kotlin Int into the primitive int class.
         */
        inline fun <reified T : Any> create(): FieldType<T> =
            FieldType(
                valueClass = T::class.java,
                nullable = null is T,
            )
    }
}
