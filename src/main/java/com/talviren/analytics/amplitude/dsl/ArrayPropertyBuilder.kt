/*
 * Lets an event carry a list-valued property: the array builder collects the key and the list, and
 * the extension adds them through the ordinary addProperty path, so the same last-value-wins rule
 * applies.
 */
package com.talviren.analytics.amplitude.dsl

/**
 * A property whose value is a list (Amplitude array property), e.g. the tags of a push.
 */
class ArrayPropertyBuilder {
    var key: String = ""
    var value: List<Any?> = emptyList()

    fun key(key: String) {
        this.key = key
    }

    fun value(value: List<Any?>) {
        this.value = value
    }
}

fun AnalyticEventBuilder.addArrayProperty(block: ArrayPropertyBuilder.() -> Unit) {
    val arrayProperty = ArrayPropertyBuilder().apply(block)
    addProperty {
        key(arrayProperty.key)
        value(arrayProperty.value)
    }
}
