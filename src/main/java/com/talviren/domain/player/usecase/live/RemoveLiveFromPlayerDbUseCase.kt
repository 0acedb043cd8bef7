/*
 * Removes every playable item the media provider lists for a station, deleting them by uuid, and
 * reports any exception as a failed Result.
 */
package com.talviren.domain.player.usecase.live

import javax.inject.Inject
import com.talviren.domain.player.provider.MediaProviderContract

class RemoveLiveFromPlayerDbUseCase @Inject constructor(
    private val appRfPlayerMediaProvider: MediaProviderContract
) {
    suspend operator fun invoke(stationId: String): Result<Unit> = runCatching {
        val liveIdsToDelete = appRfPlayerMediaProvider.getPlayableItemUuids(stationId)
        // Deletion stops at the first throwing uuid, and items deleted before it stay deleted.
        liveIdsToDelete.forEach { appRfPlayerMediaProvider.deleteItemByUuid(it) }
    }
}
