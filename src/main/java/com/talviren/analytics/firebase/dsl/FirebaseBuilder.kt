/*
 * Backs the firebase { } block: each event block yields one event with its parameters in insertion
 * order, user properties go into an insertion-ordered map by name, and build copies both into a
 * FirebaseOperation that the extension adds to the analytic.
 */
package com.talviren.analytics.firebase.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.firebase.FirebaseOperation

class FirebaseBuilder {
    private val events = mutableListOf<FirebaseOperation.Event>()
    private val userProperties = LinkedHashMap<String, String?>()

    fun event(block: FirebaseEventBuilder.() -> Unit) {
        events.add(FirebaseEventBuilder().apply(block).build())
    }

    /** A Firebase user property; a repeated name keeps the last value. */
    fun userProperty(block: FirebaseUserPropertyBuilder.() -> Unit) {
        FirebaseUserPropertyBuilder().apply(block).let { userProperties[it.name] = it.value }
    }

    fun build() = FirebaseOperation(events.toList(), userProperties.toMap())
}

class FirebaseUserPropertyBuilder {
    var name: String = ""
    /**
     * A null value is kept in the map as it is.
     */
    var value: String? = null

    fun name(name: String) {
        this.name = name
    }

    fun value(value: String?) {
        this.value = value
    }
}

class FirebaseEventBuilder {
    /**
     * Public, so a block can also assign the name directly.
     */
    var name: String? = null
    private val params = LinkedHashMap<String, Any?>()

    fun name(name: String) {
        this.name = name
    }

    fun param(block: FirebaseParamBuilder.() -> Unit) {
        // A repeated parameter key replaces the earlier value but keeps its first position.
        FirebaseParamBuilder().apply(block).let { params[it.key] = it.value }
    }

    /**
     * Throws IllegalArgumentException when name was never set.
     */
    fun build() = FirebaseOperation.Event(
        requireNotNull(name) { "Firebase event name should be specified" },
        params.toMap(),
    )
}

class FirebaseParamBuilder {
    var key: String = ""
    var value: Any? = null

    fun key(key: String) {
        this.key = key
    }

    fun value(value: Any?) {
        this.value = value
    }
}

fun AnalyticBuilder.firebase(block: FirebaseBuilder.() -> Unit) {
    add(FirebaseBuilder().apply(block).build())
}
