/*
 * A suspending store of downloaded podcast entities. It saves one, looks one up by id or deletes
 * one, and each call must be made from a coroutine.
 */
package mf

import com.talviren.domain.download.model.DownloadPodcastEntity

/**
 * The downloaded podcasts kept for offline (AOD) listening.
 */
interface AodRepository {
    suspend fun save(entity: DownloadPodcastEntity)

    /** The stored AOD of this podcast, or null when none is stored. */
    suspend fun getAod(id: String): DownloadPodcastEntity?

    suspend fun deleteAod(aod: DownloadPodcastEntity)
}
