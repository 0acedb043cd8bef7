/*
 * Declares the queue operations that the player use cases call. PlayerToggleLiveUseCase compares
 * getFirstItemMediaId with getMediaIdForStation to tell whether a station's live is at the head of
 * the queue, so both must produce media ids in the same form.
 */
package com.talviren.domain.player.provider

import com.talviren.domain.station.Station

/**
 * The app's player queue: live items (one per station media id) and AOD items.
 */
interface MediaProviderContract {
    suspend fun getFirstItemMediaId(): String?

    suspend fun updateFavorite(mediaId: String, isFavorite: Boolean)

    suspend fun getPlayableItemUuids(stationId: String): List<String>

    /**
     * Unlike the other lookups it does not suspend, so it runs synchronously on the caller's
     * thread.
     */
    fun getMediaIdForStation(stationId: String): String

    suspend fun createOrUpdateItem(station: Station)

    suspend fun swapToOnline(trackIds: List<String>)

    suspend fun swapToOffline(trackId: String, localPath: String)

    suspend fun deleteItemByUuid(uuid: String)

    suspend fun getLastQueueItemMediaId(): String?

    suspend fun clearAllRecentItems()

    /**
     * Reports its outcome only through the two callbacks, not through a return value.
     */
    suspend fun addAodInPersistedQueue(
        trackId: String,
        success: (Boolean) -> Unit,
        failure: (Boolean) -> Unit,
    )
}
