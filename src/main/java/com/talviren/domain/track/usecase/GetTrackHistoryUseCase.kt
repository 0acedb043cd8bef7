/*
 * Loads one page of listening history for an id, choosing the source by a remote config flag and
 * wrapping any failure in a Result. With the new history, the page comes from getListeningHistory
 * with the caller's cursor and a fixed page size, and each track's favorite flag is refreshed.
 * Otherwise, the legacy history is fetched with the server sync date, and the cursor is ignored.
 */
package com.talviren.domain.track.usecase

import javax.inject.Inject
import ag.ListeningHistoryPage
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain as ServerClockRepository
import com.talviren.domain.track.TrackRepository
import trackmodel.HistoryItem

class GetTrackHistoryUseCase @Inject constructor(
    private val consolidateTrackHistoryUseCase: ConsolidateTrackHistoryUseCase,
    private val trackRepository: TrackRepository,
    private val serverClockRepository: ServerClockRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) {

    /**
     * Legacy items are returned as the repository gives them, with no favorite refresh.
     */
    private suspend fun getLegacyTracks(id: String): Result<ListeningHistoryPage<HistoryItem>> = runCatching {
        trackRepository.getLegacyHistory(id, serverClockRepository.getServerSyncDate())
    }

    private suspend fun getTracks(
        id: String,
        cursor: String?,
    ): Result<ListeningHistoryPage<HistoryItem>> = runCatching {
        // Only items is replaced, so the page's other fields are kept as returned.
        trackRepository.getListeningHistory(id, cursor = cursor, pageSize = PAGE_SIZE).let { data ->
            data.copy(items = consolidateTrackHistoryUseCase(data.items))
        }
    }

    suspend operator fun invoke(
        id: String,
        cursor: String?,
    ): Result<ListeningHistoryPage<HistoryItem>> =
        if (!remoteConfigRepository.isNewHistoryEnabled()) {
            getLegacyTracks(id)
        } else {
            getTracks(id, cursor)
        }

    companion object {
        private const val PAGE_SIZE = 16
    }
}
