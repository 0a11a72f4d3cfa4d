/*
 * Iterable that holds a resource and must be closed after use.
 */
package org.melvovio.orm.iterator

interface ClosableIterable<out T> :
    Iterable<T>,
    AutoCloseable
