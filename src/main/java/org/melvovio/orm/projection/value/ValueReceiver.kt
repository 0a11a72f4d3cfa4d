/*
 * Wraps each keyed value in a Value and forwards it to onValue.
 */
package org.melvovio.orm.projection.value

class ValueReceiver<K>(
        val onValue: (Value<K, *>) -> Unit
) {

    inline fun <reified T> add(
            key: K,
            value: T
    ) =
            onValue(Value.create(key, value))

}
