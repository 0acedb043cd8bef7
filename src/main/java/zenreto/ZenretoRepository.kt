/*
 * Implements ZenretoService by forwarding each request to a ZenretoApi client for the request's
 * platform. The factory creates a client on first use, and the client is then kept per platform.
 * Requests flagged as needing authentication get a bearer token from the token provider, while the
 * others pass null. The listening calls take a token directly from the provider and insist that it
 * is present.
 */
package zenreto

import app.mode.ZenretoApi
import app.mode.ApiException
import app.mode.ZenretoApiFactory
import kotlinx.coroutines.delay
import zenreto.models.ListeningPayload

internal class ZenretoRepository(
    private val factory: ZenretoApiFactory,
    private val tokenProvider: ZenretoTokenProvider
) : ZenretoService {

    /**
     * Filled lazily and never cleared, so each platform keeps one client for as long as the
     * repository lives.
     */
    private val clients = mutableMapOf<Platform, ZenretoApi>()

    override suspend fun search(request: ZenretoRequest) =
        getZenretoApi(request.platform).searchVoice(request.parameters)

    override suspend fun fetchHighlight(request: ZenretoRequest) =
        getZenretoApi(request.platform).getHighlights(
            path = request.screenModelId,
            queryParams = request.parameters,
            bearer = getActiveToken(request)
        )

    @Throws(ApiException.GetLayoutException::class)
    override suspend fun fetchLayout(request: ZenretoRequest) =
        getZenretoApi(request.platform).getLayout(
            id = request.screenModelId,
            queryParams = request.parameters,
            bearer = getActiveToken(request)
        )

    override suspend fun fetch(request: ZenretoRequest) =
        getZenretoApi(request.platform).getUserPlaylist(getActiveToken(request))

    /**
     * requireNotNull throws IllegalArgumentException before any request is made when the provider
     * returns no token.
     */
    override suspend fun sendListenings(platform: Platform, listenings: List<ListeningPayload>) =
        getZenretoApi(platform).postListenings(listenings, requireNotNull(tokenProvider.getToken()))

    override suspend fun fetchMetadata(platform: Platform, id: String) =
        getZenretoApi(platform).getDownloadMetadata(id)

    override suspend fun fetchListenings(platform: Platform) =
        getZenretoApi(platform).getListenings(requireNotNull(tokenProvider.getToken()))

    override suspend fun send(request: ZenretoRequest): Boolean {
        val isTokenValid = getZenretoApi(request.platform).postPlaylistItems(
            body = request.parameters,
            bearer = getActiveToken(request)
        )
        // The post's result is held while the coroutine suspends for 300 ms and is returned
        // afterwards.
        delay(300L)
        return isTokenValid
    }

    private fun getZenretoApi(platform: Platform): ZenretoApi {
        // On a miss the new client is stored before it is returned, so later calls for that
        // platform reuse it.
        return clients[platform] ?: factory.createZenretoApi(platform).also { client ->
            clients[platform] = client
        }
    }

    private suspend fun getActiveToken(request: ZenretoRequest): String? {
        // When authentication is not required the provider is not asked at all, and null is sent
        // as the bearer.
        return if (request.shouldBeAuthenticated) {
            tokenProvider.getToken()
        } else {
            null
        }
    }
}
