package com.talviren.echoes.core.domain.player.provider

import com.talviren.echoes.core.utils.extension.indexOfNullable
import com.talviren.player.provider.implementation.model.PlayableItem

internal class MediaRepository {

    // region [ ---------- ATTRIBUTES -------------------- ]--------------------------------------

    private val items: MutableList<PlayableItem> = mutableListOf()

    // endregion [ ------------------------------------ ]------------------------------------------

    // region [ ---------- PUBLIC METHODS ---------------- ]--------------------------------------

    /**
     * @return All items contains by repository
     */
    fun getAll(): MutableList<PlayableItem> = items

    /**
     * Clear all items and reset content.
     */
    fun clear() {
        items.clear()
    }

    /**
     * Gets the item corresponding to the given [mediaId].
     *
     * @param mediaId The media id to be retrieved.
     *
     * @return The item with the given [mediaId]. If there is no item associated with this [mediaId],
     * null is returned.
     */
    fun get(mediaId: String): PlayableItem? {
        // Matches on mediaId only, so when an id exists under several paths the earliest one in the
        // list is returned.
        return items.firstOrNull { it.mediaId == mediaId }
    }

    /**
     * Add given playableItem on repository.
     * If playableItem already exists, it will be replace.
     */
    fun addOrUpdate(playableItem: PlayableItem) {
        // Identity is the pair of id and browsingPath, so the same id may appear once per path. A
        // match is replaced in place, keeping list order; otherwise the item is appended.
        items.indexOfNullable {
            it.mediaId == playableItem.mediaId && it.browsingPath == playableItem.browsingPath
        }?.let { index ->
            items.removeAt(index)
            items.add(index, playableItem)
        } ?: items.add(playableItem)
    }

    /**
     * Update item from PlayableItem.mediaId and PlayableItem.browsingPath.
     * Do nothing if element doesn't exist on repository.
     */
    fun update(playableItem: PlayableItem) {
        // Same matching as addOrUpdate, but an unknown item is ignored instead of appended.
        items.indexOfNullable {
            it.mediaId == playableItem.mediaId && it.browsingPath == playableItem.browsingPath
        }?.let { index ->
            items.removeAt(index)
            items.add(index, playableItem)
        }
    }

    /**
     * Add given items on repository.
     */
    fun add(vararg newItems: PlayableItem) = add(newItems.toList())

    /**
     * No duplicate check: adding an item twice keeps both copies.
     */
    fun add(newItems: List<PlayableItem>) {
        items.addAll(newItems)
    }

    /**
     * Remove all elements with corresponding browsing path
     */
    fun removeItemsInPath(path: String) {
        items.removeAll { it.browsingPath == path }
    }

    // endregion [ ------------------------------------ ]------------------------------------------

}
