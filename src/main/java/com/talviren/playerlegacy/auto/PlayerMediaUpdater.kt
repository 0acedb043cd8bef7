/*
 * Writes playable items into the media provider only when they are not already present. Adding
 * checks the media id and runs under a mutex, so concurrent add calls check and write one at a
 * time. Updating checks the uuid and does not take the lock.
 */
package com.talviren.playerlegacy.auto

import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.playerlegacy.provider.AppRFMediaProvider
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PlayerMediaUpdater @Inject constructor(private val mediaProvider: AppRFMediaProvider) {
    private val mutex = Mutex()

    private suspend fun findMediaByUuid(uuid: String) = mediaProvider.findItemByUuid(uuid)

    /**
     * An item counts as new only if nothing is stored under its media id, even when its uuid
     * differs.
     */
    private suspend fun shouldAddItem(item: PlayableItem): Boolean {
        return mediaProvider.getItemsByMediaId(item.mediaId).isEmpty()
    }

    /**
     * An item is written when no item with its uuid is found.
     */
    private suspend fun shouldUpdateItem(item: PlayableItem): Boolean {
        return findMediaByUuid(item.uuid) == null
    }

    suspend fun addIfNeeded(items: List<PlayableItem>) {
        mutex.withLock {
            // Every item is checked against the provider before the write, so two items in one
            // list that share a new media id both pass the check.
            val itemsToAdd = items.filter { item ->
                shouldAddItem(item)
            }
            if (itemsToAdd.isNotEmpty()) {
                mediaProvider.createOrUpdateItems(itemsToAdd)
            }
        }
    }

    suspend fun updateIfNeeded(items: List<PlayableItem>) {
        val itemsToUpdate = items.filter { item ->
            shouldUpdateItem(item)
        }
        // An empty filter result skips the provider call.
        if (itemsToUpdate.isEmpty()) return
        mediaProvider.createOrUpdateItems(itemsToUpdate)
    }
}
