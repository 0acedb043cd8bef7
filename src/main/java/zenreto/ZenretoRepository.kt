package zenreto

import app.mode.ZenretoApi
import app.mode.ZenretoApiError
import app.mode.ZenretoApiFactory
import kotlinx.coroutines.delay
import sapikcore.Platform
import sapikcore.ZenretoRequest
import sapikcore.ZenretoService
import sapikcore.ZenretoTokenProvider

internal class ZenretoRepository(
    private val factory: ZenretoApiFactory,
    private val tokenProvider: ZenretoTokenProvider
) : ZenretoService {

    /**
     * One client per platform, created lazily. The map is not synchronized, so concurrent first
     * calls for the same platform can each create a client and the last write wins.
     */
    private val clients = mutableMapOf<Platform, ZenretoApi>()

    override suspend fun sendRequest(request: ZenretoRequest) =
        getZenretoApi(request.platform).searchVoice(request.params)

    override suspend fun sendWithHeaders(request: ZenretoRequest) =
        getZenretoApi(request.platform).getHighlights(
            path = request.path,
            queryParams = request.params,
            customToken = getActiveToken(request)
        )

    @Throws(ZenretoApiError.Failure::class)
    override suspend fun sendStrict(request: ZenretoRequest) =
        getZenretoApi(request.platform).getLayout(
            path = request.path,
            queryParams = request.params,
            token = getActiveToken(request)
        )

    override suspend fun sendSigned(request: ZenretoRequest) =
        getZenretoApi(request.platform).getUserPlaylist(getActiveToken(request))

    override suspend fun sendAllWithToken(platform: Platform, listenings: List<*>) =
        getZenretoApi(platform).postListenings(listenings, requireNotNull(tokenProvider.getToken()))

    override suspend fun sendWithToken(platform: Platform, token: String) =
        getZenretoApi(platform).getDownloadMetadata(token)

    override suspend fun fetchToken(platform: Platform) =
        getZenretoApi(platform).getListenings(requireNotNull(tokenProvider.getToken()))

    override suspend fun isTokenValid(request: ZenretoRequest): Boolean {
        val isTokenValid = getZenretoApi(request.platform).postPlaylistItems(
            currentPlayedListen = request.params,
            token = getActiveToken(request)
        )
        // Waits 300 ms after the post before returning its result, so callers are held for at
        // least that long.
        delay(300L)
        return isTokenValid
    }

    private fun getZenretoApi(platform: Platform): ZenretoApi {
        return clients[platform] ?: factory.createZenretoApi(platform).also { client ->
            clients[platform] = client
        }
    }

    private suspend fun getActiveToken(request: ZenretoRequest): String? {
        // Requests that do not need a token send null rather than asking the provider.
        return if (request.needsToken) {
            tokenProvider.getToken()
        } else {
            null
        }
    }
}
