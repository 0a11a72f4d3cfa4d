/*
 * Derives new adapters: map converts values through a Mapper on both read and write, and writer
 * fixes a key and value into a function applied later to a receiver.
 */
@file:JvmName("TypeAdapterKt")

package org.melvovio.orm

import org.melvovio.base.data.mapper.Mapper

fun <K, I, O, R, P> TypeAdapter<K, I, R, P>.map(
    mapper: Mapper<I, O>
): TypeAdapter<K, O, R, P> = TypeAdapter(
    read = { key ->
        this@map
            .read(this, key)
            .let(mapper.direct)
    },
    write = { key, value ->
        this@map.write(this, key, mapper.reverse(value))
    }
)

/**
 * Captures the key and value now; nothing is written until the returned function runs on an R.
 */
fun <K, T, R, P> TypeAdapter<K, T, R, P>.writer(
    key: K,
    value: T
): R.() -> Unit =
    { write(this, key, value) }
