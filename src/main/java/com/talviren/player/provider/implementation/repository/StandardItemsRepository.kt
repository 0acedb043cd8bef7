package com.talviren.player.provider.implementation.repository

import com.talviren.player.provider.implementation.model.ProviderItem

/**
 * A [ItemsRepository] that store [ProviderItem] to be used as a source of
 * truth to return items from items id.
 *
 * Items are kept in a Map(items id, [ProviderItem]) guarded by a lock.
 */
internal class StandardItemsRepository : ItemsRepository {

    /**
     * Keyed by item uuid, so a later item with the same uuid replaces an earlier one; insertion
     * order is kept for getAll.
     */
    private val itemsByUUidMap = LinkedHashMap<String?, ProviderItem>()

    private val lock = Any()

    override fun get(itemUuid: String?): ProviderItem? {
        // A null id returns null without taking the lock.
        if (itemUuid == null) {
            return null
        }
        synchronized(lock) {
            return itemsByUUidMap[itemUuid]
        }
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    override fun getAll(): List<ProviderItem> {
        synchronized(lock) {
            return itemsByUUidMap.values.filterNotNull().toList()
        }
    }

    /**
     * Replace all [ProviderItem] inside the currently stored browsable hierarchy list.
     * Each time items are updated, all items inside items repository will be replaced.
     * (It exists only one source to get all the items).
     *
     * @param items List of [ProviderItem] that describe the browsable items hierarchy
     */
    override fun replaceAll(items: List<ProviderItem>?) {
        synchronized(lock) {
            // Cleared before the empty check, so a null or empty list empties the repository.
            itemsByUUidMap.clear()
            if (items == null || items.isEmpty()) {
                return
            }
            items.toList().forEach {
                itemsByUUidMap[it.playableItem.uuid] = it
            }
        }
    }
}
