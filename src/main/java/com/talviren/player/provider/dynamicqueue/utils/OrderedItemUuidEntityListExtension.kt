package com.talviren.player.provider.dynamicqueue.utils

import com.talviren.player.provider.dynamicqueue.repository.datastore.OrderedItemUuidEntity

/**
 * Membership uses full entity equality, so an entry with the same uuid but a different index or
 * persisted flag is still added.
 */
fun MutableList<OrderedItemUuidEntity>.addIfNotContained(element: OrderedItemUuidEntity): Boolean {
    return if (!this.contains(element)) {
        return this.add(element)
    } else false
}

/**
 * Items which are persisted are always placed at the end of the list,
 * we need to provide an index for these item depending on the last one present in the list or use the given defaultIndex
 */
fun List<OrderedItemUuidEntity>.getIndexToInsertPersistedItem(defaultIndex: Int? = null): Int {
    // An empty list starts at defaultIndex + 1, or 1 with no default (defaultIndex 4 gives 5).
    // Otherwise it continues after the last entry (last index 7 gives 8).
    return if (this.isEmpty())
        defaultIndex?.inc() ?: 1
    else {
        (lastOrNull()?.index?.inc()) ?: 0
    }
}

fun List<OrderedItemUuidEntity>.insertUuidAtIndex(itemUuid: String, index: Int): List<OrderedItemUuidEntity> {
    val itemMutableList = this.toMutableList()
    val item = itemMutableList.find { it.uuid == itemUuid }
    return if (item != null) {
        // An index at or past the end leaves both order and indexes unchanged.
        if (index >= this.size) {
            itemMutableList
        } else {
            itemMutableList.remove(item)
            itemMutableList.add(index, item)
            // After the move, every index is rewritten to match its new position.
            itemMutableList.resetIndexes()
        }
    } else itemMutableList
}

/**
 * Copies the receiver without duplicates, inserting [itemsToPosition] right after [itemToReorder].
 */
private fun List<OrderedItemUuidEntity>.reorderItems(itemToReorder: OrderedItemUuidEntity, itemsToPosition: List<OrderedItemUuidEntity>): List<OrderedItemUuidEntity> {
    val orderedItemsList = mutableListOf<OrderedItemUuidEntity>()
    forEach OrderedItem@{
        orderedItemsList.addIfNotContained(it)
        if (it.uuid == itemToReorder.uuid) {
            itemsToPosition.map item@{ item ->
                orderedItemsList.addIfNotContained(item)
            }
        }
    }
    return orderedItemsList
}

fun List<OrderedItemUuidEntity>.reorderItemsDependingOnMediaPlayed(mediaItemUuid: String): List<OrderedItemUuidEntity> {
    val itemsPersisted = this.filter { it.persisted }
    val itemsNotPersisted = this.filter { !it.persisted }
    // An unknown uuid returns the receiver as is, with no index reset.
    val item = this.find { it.uuid == mediaItemUuid } ?: return this
    return if (item.persisted) {
        this.reorderItems(item, itemsPersisted)
    } else {
        // Only non-persisted entries are walked here, so persisted ones appear just once, right
        // after the played item.
        itemsNotPersisted.reorderItems(item, itemsPersisted)
    }.resetIndexes()
}

/**
 * Indexes become zero-based positions, e.g. [5, 9, 2] turns into [0, 1, 2].
 */
fun List<OrderedItemUuidEntity>.resetIndexes() =
    mapIndexed { index, orderedItemUuidEntity -> orderedItemUuidEntity.copy(index = index) }
