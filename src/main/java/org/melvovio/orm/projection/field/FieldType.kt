package org.melvovio.orm.projection.field

data class FieldType<T>(
    val valueClass: Class<T>,
    val nullable: Boolean
) {

    companion object {

        /**
         * T::class.java gives the boxed class for Kotlin Int (java.lang.Integer), not the primitive int.
         */
        inline fun <reified T : Any> create(): FieldType<T> =
            FieldType(
                valueClass = T::class.java,
                nullable = null is T,
            )
    }
}
