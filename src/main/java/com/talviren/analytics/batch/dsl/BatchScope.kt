package com.talviren.analytics.batch.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.batch.BatchOperation

class BatchScope {
    private val events = mutableListOf<BatchOperation.Event>()
    private val addedTags = mutableListOf<BatchOperation.Tag>()
    private val removedTags = mutableListOf<BatchOperation.Tag>()

    fun event(block: BatchEventBuilder.() -> Unit) {
        events.add(BatchEventBuilder().apply(block).build())
    }

    fun addTag(block: BatchDataBuilder.() -> Unit) {
        BatchDataBuilder().apply(block).let { addedTags.add(BatchOperation.Tag(it.key, it.value?.toString())) }
    }

    fun removeTag(block: BatchDataBuilder.() -> Unit) {
        BatchDataBuilder().apply(block).let { removedTags.add(BatchOperation.Tag(it.key, it.value?.toString())) }
    }

    fun build() = BatchOperation(events.toList(), addedTags.toList(), removedTags.toList())
}

class BatchEventBuilder {
    private var name: String? = null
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
        BatchDataBuilder().apply(block).let { data[it.key] = it.value }
    }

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
