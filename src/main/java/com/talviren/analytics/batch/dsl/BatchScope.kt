/*
 * Backs the batch { } block. Events and tag changes are appended to lists in call order. Boolean
 * and string attributes share one insertion-ordered map keyed by name, so a boolean and a string
 * attribute with the same name overwrite each other. build copies everything into a
 * BatchOperation, which the extension adds to the analytic.
 */
package com.talviren.analytics.batch.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.batch.BatchOperation

class BatchScope {
    private val events = mutableListOf<BatchOperation.Event>()
    private val addedTags = mutableListOf<BatchOperation.Tag>()
    private val removedTags = mutableListOf<BatchOperation.Tag>()
    private val attributes = LinkedHashMap<String, Any?>()
    private val clearedTagCollections = mutableListOf<String>()

    fun event(block: BatchEventBuilder.() -> Unit) {
        events.add(BatchEventBuilder().apply(block).build())
    }

    fun addTag(block: BatchDataBuilder.() -> Unit) {
        // The value becomes its toString text and null stays null; for example, value(3) gives the
        // tag "3".
        BatchDataBuilder().apply(block).let { addedTags.add(BatchOperation.Tag(it.key, it.value?.toString())) }
    }

    fun removeTag(block: BatchDataBuilder.() -> Unit) {
        // Uses the same conversion as addTag, so the same key and value give an equal Tag.
        BatchDataBuilder().apply(block).let { removedTags.add(BatchOperation.Tag(it.key, it.value?.toString())) }
    }

    /** Removes every tag of the collection. */
    fun clearTagCollection(block: TagCollectionScope.() -> Unit) {
        clearedTagCollections.add(TagCollectionScope().apply(block).collection)
    }

    /** A user attribute holding a boolean; a repeated name keeps the last value. */
    fun booleanAttribute(block: BooleanAttributeScope.() -> Unit) {
        BooleanAttributeScope().apply(block).let { attributes[it.name] = it.value }
    }

    /** A user attribute holding a text; a null value removes the attribute. */
    fun stringAttribute(block: StringAttributeScope.() -> Unit) {
        StringAttributeScope().apply(block).let { attributes[it.name] = it.value }
    }

    fun build() = BatchOperation(
        events.toList(),
        addedTags.toList(),
        removedTags.toList(),
        attributes.toMap(),
        clearedTagCollections.toList(),
    )
}

class TagCollectionScope {
    /**
     * Set directly inside clearTagCollection, since the scope has no setter function for it.
     */
    var collection: String = ""
}

class BooleanAttributeScope {
    var name: String = ""
    var value: Boolean = false

    fun name(name: String) {
        this.name = name
    }

    fun value(value: Boolean) {
        this.value = value
    }
}

class StringAttributeScope {
    var name: String = ""
    var value: String? = null

    fun name(name: String) {
        this.name = name
    }

    fun value(value: String?) {
        this.value = value
    }
}

class BatchEventBuilder {
    private var name: String? = null
    /**
     * id and label accept null, so a later call can clear them.
     */
    private var id: String? = null
    private var label: String? = null
    private val data = LinkedHashMap<String, Any?>()

    fun name(name: String) {
        this.name = name
    }

    fun id(id: String?) {
        this.id = id
    }

    fun label(label: String?) {
        this.label = label
    }

    fun data(block: BatchDataBuilder.() -> Unit) {
        // Event data keeps the raw value, unlike tags, and a repeated key replaces the value in
        // its first position.
        BatchDataBuilder().apply(block).let { data[it.key] = it.value }
    }

    /**
     * Throws IllegalArgumentException when name was never set; id and label may stay null.
     */
    fun build() = BatchOperation.Event(
        requireNotNull(name) { "Batch event name should be specified" },
        id,
        label,
        data.toMap(),
    )
}

class BatchDataBuilder {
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

    fun value(value: Any?) {
        this.value = value
    }
}

fun AnalyticBuilder.batch(block: BatchScope.() -> Unit) {
    add(BatchScope().apply(block).build())
}
