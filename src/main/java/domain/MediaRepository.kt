/*
 * Two lookups. The station lookup takes an aod id and always returns a builder. The general
 * resolve takes any media id and may return null.
 */
package domain

import app.player.MediaId
import item.builder.MediaBuilder
import kotlinx.datetime.Instant

/**
 * Resolves media from the remote API; live media are resolved for the programme at startDate.
 */
interface MediaRepository {
    suspend fun resolveStation(aod: MediaId.AodId): MediaBuilder
    suspend fun resolve(mediaId: MediaId, startDate: Instant): MediaBuilder?
}
