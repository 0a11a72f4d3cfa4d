package org.melvovio.orm.projection

/**
 * Receiver of the field info helpers in ProjectionFactoryFieldsExtensions.kt.
 */
interface ProjectionFields<K>
