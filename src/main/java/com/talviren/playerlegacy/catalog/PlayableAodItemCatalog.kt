/*
 * Builds PlayableItem objects for audio-on-demand diffusions. Each entity is read from the aod
 * datastore, which is filled from a downloaded podcast or the expression-details use case when the
 * entry is missing, and then paired with its station through ItemAodMapper. The public methods
 * walk a Playlist's diffusionIds and use each id's saved progress as the start position. They pass
 * every id to the private builder, which logs any failure and returns null. getAodMediaItem stops
 * at the first id that yields an item, while getAodMediaItems keeps every item that succeeds.
 */
package com.talviren.playerlegacy.catalog

import android.os.Looper
import aod.AodRepository
import aodmodel.AodEntity
import com.talviren.domain.exception.DataNotFoundDomainException
import com.talviren.domain.exception.DomainException
import com.talviren.domain.expression.usecase.GetExpressionDetailsUseCase
import com.talviren.domain.player.playlist.Playlist
import com.talviren.player.provider.implementation.model.PlayableItem
import download.DownloadRepository
import javax.inject.Inject
import com.talviren.util.ErrorLogger
import mapper.ItemAodMapper
import playlistcontext.AodPlaylistQuery
import com.talviren.domain.expression.ExpressionProgressRepository
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.repository.StationRepository
import timeutil.toMillis

class PlayableAodItemCatalog @Inject constructor(
    private val stationRepository: StationRepository,
    private val aodRepository: AodRepository,
    private val showRepository: ShowRepository,
    private val downloadRepository: DownloadRepository,
    private val itemAodMapper: ItemAodMapper,
    private val expressionProgressRepository: ExpressionProgressRepository,
    private val getExpressionDetailsUseCase: GetExpressionDetailsUseCase,
) {

    /**
     * A downloaded podcast is used before any network fetch; getOrThrow rethrows a failed use-case
     * result, and the catch in the private getAodMediaItem turns it into null.
     */
    private suspend fun addUnknowAodInDatastore(diffusionId: String) {
        val downloadPodcast = downloadRepository.getDownloadedPodcast(diffusionId)
        if (downloadPodcast != null) {
            ErrorLogger.debug("Aod not found in aod datastore, have to get it from DownloadDomain: $diffusionId")
            aodRepository.saveDownloadedPodcast(downloadPodcast)
        } else {
            ErrorLogger.debug("Aod not found in aod datastore, have to get it from api: $diffusionId")
            val expressionDetails = getExpressionDetailsUseCase.execute(diffusionId).getOrThrow()
            aodRepository.saveExpressionDetails(expressionDetails)
        }
    }

    /**
     * A stored entity with an empty diffusionId is rejected. On a miss, the datastore is filled
     * only off the main thread; on the main thread the second lookup still runs, so a missing
     * entry throws DataNotFoundDomainException.
     */
    private suspend fun getAodEntity(diffusionId: String): AodEntity {
        val aodEntity = aodRepository.findAod(diffusionId)
        return aodEntity?.let {
            if (aodEntity.diffusionId.isEmpty()) {
                throw DomainException("AodEntity.diffusionId is empty: ${aodEntity.diffusionId}")
            }
            aodEntity
        } ?: run {
            // The missing aod is only fetched when not running on the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                addUnknowAodInDatastore(diffusionId)
            }
            aodRepository.findAod(diffusionId)
                ?: throw DataNotFoundDomainException("Save aodEntity failed: $diffusionId")
        }
    }

    private suspend fun getAodMediaItem(
        diffusionId: String,
        context: Playlist,
        showIds: List<String>,
        initialPosition: Long?,
    ): PlayableItem? {
        // Every exception, such as a null stationId or an unknown station, is logged and becomes
        // null, so one bad id does not abort a whole playlist.
        return try {
            val aodEntity = getAodEntity(diffusionId)
            val stationId = aodEntity.stationId ?: throw DomainException("Null station ID")
            val stationDto = stationRepository.getById(stationId)
            stationDto?.let {
                // isFromShow is true only when the entity's showId appears in the ids from
                // ShowRepository.
                itemAodMapper.toPlayableItem(
                    stationDto = stationDto,
                    aodEntity = aodEntity,
                    playlist = context,
                    initialPosition = initialPosition,
                    isFromShow = showIds.contains(aodEntity.showId),
                )
            } ?: throw DomainException("Cannot found a valid station dto with id: $stationId")
        } catch (ex: Exception) {
            ErrorLogger.log("Cannot get aod playableItem for diffusion: $diffusionId", ex)
            null
        }
    }

    private suspend fun getShows() = showRepository.getShowIds()

    suspend fun getAodMediaItem(diffusionId: String): PlayableItem? {
        val playlist = Playlist.fromContext(AodPlaylistQuery.Query(diffusionId))
        // The return inside forEach exits the whole function, so a later id is tried only when
        // every earlier one gave null.
        playlist.diffusionIds.forEach { id ->
            val showIds = getShows()
            // Saved progress is converted to milliseconds with toMillis; with no saved progress
            // the initial position stays null.
            val initialPosition = expressionProgressRepository.getProgress(id)?.let { toMillis(it.position) }
            getAodMediaItem(id, playlist, showIds, initialPosition)?.let { return it }
        }
        return null
    }

    suspend fun getAodMediaItems(playlist: Playlist): List<PlayableItem> {
        val result = mutableListOf<PlayableItem>()
        playlist.diffusionIds.forEach { id ->
            val showIds = getShows()
            val initialPosition = expressionProgressRepository.getProgress(id)?.let { toMillis(it.position) }
            // Ids that fail are skipped, so the result can be shorter than diffusionIds or empty.
            getAodMediaItem(id, playlist, showIds, initialPosition)?.let { result.add(it) }
        }
        return result
    }
}
