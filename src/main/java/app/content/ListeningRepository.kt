/*
 * Links listening-history sync to the remote service, always for the mobile platform. fetchHistory
 * maps each returned entry and drops any the mapper turns into null. upload converts progress
 * updates to payloads and returns the service's Boolean.
 */
package app.content

import app.mapper.ListeningHistoryMapper
import app.mapper.ListeningResponseMapper
import app.builder.ContentUpdate
import zenreto.Platform
import zenreto.ZenretoService
import app.repository.RemoteListeningHistoryRepository

class ListeningRepository(
    private val zenreto: ZenretoService,
    private val listeningPayloadMapper: ListeningResponseMapper,
    private val listeningMapper: ListeningHistoryMapper,
) : RemoteListeningHistoryRepository {

    override suspend fun fetchHistory(): List<ContentUpdate> = zenreto
        .fetchListenings(Platform.Mobile)
        .mapNotNull(listeningMapper::mapListeningHistoryItem)

    /**
     * An empty list is still sent, as an empty payload list.
     */
    override suspend fun upload(items: List<ContentUpdate.ProgressUpdate>): Boolean {
        return zenreto.sendListenings(Platform.Mobile, items.map(listeningPayloadMapper::toListeningResponse))
    }
}
