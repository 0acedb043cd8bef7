/*
 * Backs the amplitude { } block. Each event block yields one event, appended in call order. User
 * properties go into an insertion-ordered map where a repeated key keeps the last value. identify
 * and unsetUserProperty fill the remaining fields, and build copies everything into an
 * AmplitudeOperation that the extension adds to the analytic.
 */
package com.talviren.analytics.amplitude.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.amplitude.AmplitudeOperation

class AmplitudeBuilder {
    private val events = mutableListOf<AmplitudeOperation.Event>()
    private val userProperties = LinkedHashMap<String, Any?>()
    private val unsetUserProperties = mutableListOf<String>()
    /**
     * Stays null unless identify is called, and a later identify replaces an earlier one, even
     * with null.
     */
    private var userId: String? = null

    fun sendEvent(block: AnalyticEventBuilder.() -> Unit) {
        events.add(AnalyticEventBuilder().apply(block).build())
    }

    /** Removes a user property, so a value sent earlier is cleared. */
    fun unsetUserProperty(block: UserPropertyRemover.() -> Unit) {
        unsetUserProperties.add(UserPropertyRemover().apply(block).name)
    }

    /** Same as sendEvent, with the event name given up front. */
    fun event(name: String, block: AnalyticEventBuilder.() -> Unit) {
        sendEvent {
            name(name)
            // The name is set before the block runs, so a name set inside the block wins.
            block()
        }
    }

    /** The Amplitude user the events of this operation are sent for. */
    fun identify(block: IdentifyBuilder.() -> Unit) {
        // An identify block that never calls setUserId sets userId back to null.
        userId = IdentifyBuilder().apply(block).id
    }

    fun setUserProperty(block: PropertyBuilder.() -> Unit) {
        PropertyBuilder().apply(block).let { userProperties[it.key] = it.value }
    }

    /**
     * Every collection is copied, so later use of the builder cannot change the built operation.
     */
    fun build() = AmplitudeOperation(events.toList(), userProperties.toMap(), userId, unsetUserProperties.toList())
}

class UserPropertyRemover {
    var name: String = ""

    fun name(name: String) {
        this.name = name
    }
}

class IdentifyBuilder {
    var id: String? = null
        private set

    fun setUserId(userId: String?) {
        id = userId
    }
}

/**
 * One event; its name is required, properties keep their insertion order and a repeated key keeps
 * the last value.
 */
class AnalyticEventBuilder {
    var name: String? = null
    private val properties = LinkedHashMap<String, Any?>()

    fun name(name: String) {
        this.name = name
    }

    /**
     * name, eventName and eventType all write the same field, so the last call wins.
     */
    fun eventName(name: String) {
        this.name = name
    }

    /** Amplitude's name for the event name. */
    fun eventType(type: String) {
        this.name = type
    }

    fun addProperty(block: PropertyBuilder.() -> Unit) {
        // Adding a key again replaces its value but keeps the key's first position in the order.
        PropertyBuilder().apply(block).let { properties[it.key] = it.value }
    }

    fun build() = AmplitudeOperation.Event(
        requireNotNull(name) { "Amplitude event name should be specified" },
        properties.toMap(),
    )
}

class PropertyBuilder {
    var key: String = ""
    var value: Any? = null
    /**
     * An alias of key: reading or writing name goes to key.
     */
    var name: String
        get() = key
        set(name) {
            key = name
        }

    fun key(key: String) {
        this.key = key
    }

    fun name(name: String) {
        this.key = name
    }

    fun value(value: Any?) {
        this.value = value
    }
}

fun AnalyticBuilder.amplitude(block: AmplitudeBuilder.() -> Unit) {
    add(AmplitudeBuilder().apply(block).build())
}
