/*
 * Four suspending fetches keyed by content id. The download and on-demand fetches share one
 * response type, while the step fetch returns a player UI response.
 */
package app.di12

import transistor.model.AodTransistorResponse
import transistor.model.LiveTransistorResponse
import transistor.model.PlayerUiResponse

/**
 * The Transistor metadata API: each lookup takes a content id.
 */
interface TransistorApi {
    suspend fun fetchAod(contentId: String): AodTransistorResponse

    suspend fun fetchLive(contentId: String): LiveTransistorResponse

    suspend fun fetchDownload(contentId: String): AodTransistorResponse

    suspend fun fetchStep(contentId: String): PlayerUiResponse
}
