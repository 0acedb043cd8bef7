/*
 * A suspending contract over the layout API. Request-based calls carry the platform, screen id,
 * parameters and authentication flag. The listening and metadata calls take the platform and their
 * own arguments directly. All of them must be called from a coroutine.
 */
package zenreto

import zenreto.models.DownloadMetadataResponse
import zenreto.models.HighlightResponse
import zenreto.models.LayoutResponse
import zenreto.models.ListeningHistoryItemResponse
import zenreto.models.ListeningPayload
import zenreto.models.UserPlaylistResponse
import zenreto.models.VoiceSearchResponse

/**
 * The Zenreto layout API as the repositories call it, per platform.
 */
interface ZenretoService {
    suspend fun search(request: ZenretoRequest): VoiceSearchResponse

    suspend fun fetchHighlight(request: ZenretoRequest): HighlightResponse

    suspend fun fetchLayout(request: ZenretoRequest): LayoutResponse

    suspend fun fetch(request: ZenretoRequest): UserPlaylistResponse

    /**
     * Returns only a Boolean, so the caller learns success or failure, not what the server
     * replied.
     */
    suspend fun sendListenings(platform: Platform, listenings: List<ListeningPayload>): Boolean

    suspend fun fetchMetadata(platform: Platform, id: String): DownloadMetadataResponse

    suspend fun fetchListenings(platform: Platform): List<ListeningHistoryItemResponse>

    suspend fun send(request: ZenretoRequest): Boolean
}
