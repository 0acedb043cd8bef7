/*
 * Contract for the podcast download store. It starts, cancels and deletes downloads, reads stored
 * downloads once or as flows, and reports internal or SD-card storage. The reads leave out or null
 * out downloads whose station is unknown, so getAll can return fewer entries than getAllAsFlow
 * emits. StorageUpdateListener.Error names the failures a download can hit.
 */
package com.talviren.domain.download

import com.talviren.domain.concept.ConceptModel
import com.talviren.domain.download.model.DownloadDataStatus
import com.talviren.domain.download.model.DownloadPodcastEntity
import kotlinx.coroutines.flow.Flow

/**
 * Downloaded podcasts. Only the members whose types compile in the tree are declared.
 */
interface DownloadRepository {
    fun isReady(): Boolean

    fun cancelById(id: String)

    /**
     * Takes a batch of ids in one call, whereas cancelById handles a single one.
     */
    fun deleteDownloadPodcasts(downloadPodcastIds: List<String>)

    /**
     * Takes no argument, so it answers for the store as a whole, not for one podcast.
     */
    fun isDownloading(): Boolean

    fun syncDownloadPodcastImagesByShow(showId: String, newShowArtId: String)

    /** Number of podcasts downloaded for offline listening, re-emitted on each change. */
    fun countActivePodcastOffline(): Flow<Int>

    /** Updates the stored download state of the show's podcast. */
    fun updateDownloadShowStatus(downloadId: String, podcastId: String)

    /** Whether the device has an SD card that downloads can be stored on. */
    fun isExternalStorageAvailable(): Boolean

    /** Whether downloads are stored on the SD card. */
    fun isExternalStorageInUse(): Boolean

    /** The stored downloads having one of these statuses; those whose station is unknown are left out. */
    suspend fun getAll(status: Array<DownloadDataStatus>): List<DownloadPodcastEntity>

    /** Every stored download, re-emitted on each change; those whose station is unknown are null. */
    fun getAllAsFlow(): Flow<List<DownloadPodcastEntity?>>

    /** The stored download of this podcast, or null when there is none or its station is unknown. */
    suspend fun getById(id: String): DownloadPodcastEntity?

    /** Marks the expression as one the user may download. */
    suspend fun markAsDownloadable(expressionId: String)

    /** Starts downloading the expression; false when the device lacks the free space. */
    suspend fun download(concept: ConceptModel.Concept, expression: ConceptModel.ExpressionEntity): Boolean

    /**
     * Holds only the Error enum; it declares no callback methods.
     */
    interface StorageUpdateListener {
        /**
         * Object representing the errors that can occur when downloading a diffusion : <br/>
         * - NOT_ENOUGH_SPACE_AVAILABLE : No free space available in device to store the expression <br/>
         * - SD_CARD_NOT_AVAILABLE : the SDCard required for storing the expression is either ejected or not present <br/>
         * - FILE_SYSTEM : other error occurred
         */
        enum class Error {
            /**
             * FILE_SYSTEM is declared first, although the doc above lists it last. ordinal() follows this
             * declaration order.
             */
            FILE_SYSTEM,
            /**
             * Ordinal 1.
             */
            NOT_ENOUGH_SPACE_AVAILABLE,
            /**
             * Ordinal 2; reordering these entries changes the ordinal of each one.
             */
            SD_CARD_NOT_AVAILABLE,
        }
    }
}
