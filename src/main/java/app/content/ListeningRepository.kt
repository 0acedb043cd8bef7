package app.content

import app.mapper.ListeningHistoryMapper
import mapper.ListeningPayloadMapper
import cards.ListeningItem
import zenreto.Platform
import zenreto.ZenretoService
import contracts.ListeningDataSource

class ListeningRepository(
    private val zenreto: ZenretoService,
    private val listeningPayloadMapper: ListeningPayloadMapper,
    private val listeningMapper: ListeningHistoryMapper,
) : ListeningDataSource {

    /**
     * Items the mapper returns null for are silently dropped, so the result may be shorter than
     * the service response.
     */
    override suspend fun fetchListenings(): List<ListeningItem> = zenreto
        .getListenings(Platform.Mobile)
        .mapNotNull(listeningMapper::mapListeningHistoryItem)

    override suspend fun uploadListenings(items: List<ListeningItem.Update>) {
        // Every update is mapped before the single send; an empty list still makes one call.
        zenreto.sendListenings(Platform.Mobile, items.map(listeningPayloadMapper::map))
    }
}
