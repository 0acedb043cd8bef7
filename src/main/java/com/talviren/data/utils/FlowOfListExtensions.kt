package com.talviren.data.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

/**
 * Compares each emitted list with the previous one and emits, one by one, the transformed
 * removed, added and changed items. Item ids must be unique within each list.
 */
fun <T : Any, K : Any, U : Any> Flow<List<T>>.foldListUpdates(
    getItemId: (T) -> K,
    onRemovedTransform: (T) -> U,
    onAddedTransform: (T) -> U,
    onChangedTransform: (T) -> U,
): Flow<U> = onEach { list ->
    require(list.checkUniqueIds(getItemId))
}.scan<List<T>, ListSnapshot<T, U>?>(null) { acc, list ->
    acc.mergeListUpdate(
        list = list,
        getItemId = getItemId,
        onRemovedTransform = onRemovedTransform,
        onAddedTransform = onAddedTransform,
        onChangedTransform = onChangedTransform,
    )
}.mapNotNull {
    // scan emits its null seed first; dropping null here keeps that seed from reaching the
    // flattened output.
    it?.updates
}.flatMapConcat { it.asFlow() }

private fun <T : Any, K : Any, U : Any> ListSnapshot<T, U>?.mergeListUpdate(
    list: List<T>,
    getItemId: (T) -> K,
    onRemovedTransform: (T) -> U,
    onAddedTransform: (T) -> U,
    onChangedTransform: (T) -> U,
): ListSnapshot<T, U> {
    return if (this == null) {
        // The first list only becomes the baseline, so nothing is emitted for it.
        ListSnapshot(list = list, updates = emptyList())
    } else {
        val previousIds = this.list.map(getItemId)
        val currentIds = list.map(getItemId)
        val removed = this.list.filter { getItemId(it) !in currentIds }
        val added = list.filter { getItemId(it) !in previousIds }
        // Items whose id was already known but whose content differs from the previous list
        val changed = list - list.intersect(this.list.toSet()) - added.toSet()
        // Updates are emitted in this order: all removals, then additions, then changes, each
        // keeping its list order.
        val updates = removed.map(onRemovedTransform) +
            added.map(onAddedTransform) +
            changed.map(onChangedTransform)

        ListSnapshot(
            list = list,
            updates = updates,
        )
    }
}

private fun <T : Any, K : Any> List<T>.checkUniqueIds(getItemId: (T) -> K): Boolean {
    return map(getItemId).run {
        // A repeated id makes distinct() shorter, so require() in foldListUpdates throws
        // IllegalArgumentException.
        size == distinct().size
    }
}

/** The last list seen and the updates it produced against the one before. */
private data class ListSnapshot<T, U>(val list: List<T>, val updates: List<U>)
