/*
 * Serves diffusion lookups requested over the EventBus. Each call event is handled on a background
 * thread: the handler reads from the diffusion, history, favourite-show, download and
 * remote-config stores, maps the result to DiffusionDto, and answers with a result or failure
 * event. Handlers that fetch diffusions also write them, or their downloaded podcasts, into the
 * AOD datastore, so that store is filled as a side effect of reads. The instance subscribes itself
 * when constructed, so creating it is enough to start handling events. Caught exceptions are
 * wrapped in DomainException inside the posted failure event rather than thrown back to the
 * poster.
 */
package com.talviren.echoes.core.domain.diffusion

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.aod.AodDatastore
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.model.ExploreBestOf
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.aod.utils.AodUtils
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionCallEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionFailedEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionSucceedEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByCategoryIdCallEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByCategoryIdFailedEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByCategoryIdSucceedEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByShowIdCallEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByShowIdResultEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsNewReleasesCallEvent
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsNewReleasesResultEvent
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.manifestation.model.ManifestationDto
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.echoes.core.utils.Log
import com.talviren.echoes.core.utils.extension.and

import fr.talviren.download.podcast.model.DownloadPodcast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiffusionDomain(
    private val eventBus: EventBus,
    private val downloadDomain: DownloadDomain,
    private val diffusionDatastore: DiffusionDatastore,
    private val diffusionHistoryDatastore: DiffusionHistoryDatastore,
    private val aodDatastore: AodDatastore,
    private val favouriteShowDatastore: FavouriteShowDatastore,
    private val remoteConfigDatastore: RemoteConfigDatastore,
) {
    companion object {
        /**
         * Page size passed as the limit to both show-based queries, together with the offset taken
         * from each event; the category lookup computes its own limit instead.
         */
        private const val DIFFUSIONS_BY_SHOW_LIMIT = 20

        private val LOG_TAG = DiffusionDomain::class.java.simpleName
    }

    /**
     * Built on first use; the nested mappers convert the watch history and downloaded podcast that
     * each handler passes alongside the diffusion, and the download mapper needs its own history
     * mapper.
     */
    private val diffusionDtoMapper by lazy {
        DiffusionDto.Mapper(
            ManifestationDto.Mapper(),
            DiffusionHistoryDto.Mapper(),
            DownloadPodcastDto.Mapper(
                DiffusionHistoryDto.Mapper()
            )
        )
    }
    /**
     * Used only for the optional download DTO attached to single-diffusion results.
     */
    private val downloadPodcastDtoMapper by lazy {
        DownloadPodcastDto.Mapper(DiffusionHistoryDto.Mapper())
    }

    init {
        eventBus.register(this)
    }

    /**
     * ASYNC mode runs the handler on the event bus's background pool, so the blocking datastore
     * reads below stay off the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDiffusionCallEvent) {
        Log.v(LOG_TAG, "onGetDiffusionCallEvent: ${event.callerUid} : ${event.diffusionId}")
        // Built before the try so that both catch branches reuse the same message for the log and
        // the wrapped exception.
        val logInformation = "Error when trying to get diffusion with id: ${event.diffusionId}"
        try {
            // An empty id fails fast through the DataException branch without querying the store.
            if (event.diffusionId.isEmpty()) {
                throw DataException("Could not get diffusion: diffusionId is empty")
            }
            val diffusion = diffusionDatastore.getDiffusionById(event.diffusionId, null)
                ?: throw DataException("Could not get diffusion: diffusion is null")
            // The show counts as followed only if the favourites store has an entry for it.
            val showIsFollowed = favouriteShowDatastore.getById(diffusion.show.id) != null
            val diffusionHistory = diffusionHistoryDatastore.getDiffusionHistory(diffusion.id)
            var downloadPodcast: DownloadPodcast? = downloadDomain.getDownloadPodcast(event.diffusionId)
            // A downloaded podcast takes priority as the AOD source; otherwise the entry is built
            // from the remote diffusion and its show's square banner image id.
            if (downloadPodcast != null) {
                aodDatastore.saveAod(downloadPodcast)
            } else {
                val showArtId = ImageIdUtils.extractSquareBannerImageId(diffusion.show?.visuals)
                aodDatastore.saveAod(showArtId, diffusion)
            }
            // Success carries the mapped diffusion and, only when a download exists, its download
            // DTO; otherwise that field is null.
            eventBus.post(
                GetDiffusionSucceedEvent(
                    event.callerUid,
                    event.diffusionId,
                    diffusion = diffusionDtoMapper.fromEntity(
                        diffusion,
                        diffusionHistory,
                        downloadPodcast,
                        showIsFollowed
                    ),
                    downloadPodcastDto = downloadPodcast?.let { downloadPodcastDtoMapper.fromEntity(it) }
                )
            )
        } catch (e: DataException) {
            Log.w(LOG_TAG, logInformation, e)
            eventBus.post(
                GetDiffusionFailedEvent(
                    event.callerUid,
                    event.diffusionId,
                    DomainException(logInformation, e)
                )
            )
        } catch (e: DomainException) {
            // Both exception types are wrapped the same way; any other exception type is not
            // caught here and leaves the handler.
            Log.w(LOG_TAG, logInformation, e)
            eventBus.post(
                GetDiffusionFailedEvent(
                    event.callerUid,
                    event.diffusionId,
                    DomainException(logInformation, e)
                )
            )
        }
    }

    /**
     * Loads one page of a show's diffusions and answers with GetDiffusionsByShowIdResultEvent,
     * which carries either the DTO list or a DomainException.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDiffusionsByShowIdCallEvent) {
        Log.v(LOG_TAG, "onGetDiffusionsByShowIdCallEvent: ${event.callerUid} : ${event.showId}")
        try {
            // An empty show id goes straight to the failure result.
            if (event.showId.isEmpty()) {
                throw DataException("Could not get diffusions by show id: showId is empty")
            }
            // A null list from the store becomes a failure, while null entries inside a returned
            // list are just dropped.
            val diffusions = diffusionDatastore.getDiffusionsByShowId(
                event.showId,
                DIFFUSIONS_BY_SHOW_LIMIT,
                event.offset,
                true
            )?.filterNotNull() ?: throw DataException(
                "Could not get diffusions by show with id: ${event.showId}: " +
                    "diffusions list is null"
            )
            // AOD entries are saved for every fetched diffusion with the caller-supplied show art
            // id, before the filter below, so diffusions left out of the result are still stored.
            aodDatastore.saveAods(event.showArtId, diffusions)
            val showIsFollowed = favouriteShowDatastore.getById(event.showId) != null
            // Refine
            val filteredDiffusions = diffusions
                .filter {
                    // Keeps only diffusions with AOD available and a non-empty station id; for
                    // example, 20 fetched with 3 lacking a station give 17 DTOs.
                    DiffusionUtils.isAodAvailable(it) &&
                        !it.station?.id.isNullOrEmpty()
                }
            // downloadPodcast
            val diffusionIds = filteredDiffusions.map { it.id }
            // History and download lookups use only the ids that survived the filter.
            val diffusionsHistory = diffusionHistoryDatastore.getDiffusionHistoryList(diffusionIds)
            val downloadedPodcasts = downloadDomain.getDownloadPodcasts(diffusionIds)
            // The download list is read again and written to the AOD store only when non-empty,
            // after the entries saved from the remote diffusions above.
            downloadDomain.getDownloadPodcasts(diffusionIds)
                .takeIf { it.isNotEmpty() }?.let { aodDatastore.saveAods(it) }
            eventBus.post(
                GetDiffusionsByShowIdResultEvent(
                    event.callerUid,
                    event.showId,
                    diffusionDtoMapper.fromEntities(
                        filteredDiffusions,
                        diffusionsHistory,
                        downloadedPodcasts,
                        showIsFollowed
                    )
                )
            )
        } catch (e: DataException) {
            // Only DataException is handled here; the message is logged, while the posted
            // exception wraps the cause without it.
            val logInformation = "Error when trying to get diffusions by show with id: ${event.showId}"
            Log.w(LOG_TAG, logInformation, e)
            eventBus.post(
                GetDiffusionsByShowIdResultEvent(
                    event.callerUid,
                    event.showId,
                    DomainException(e)
                )
            )
        }
    }

    /**
     * Builds the new-releases page from all followed shows at once.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDiffusionsNewReleasesCallEvent) {
        Log.v(LOG_TAG, "onGetDiffusionsNewReleasesCallEvent: $event.callerUid : $event.showId")
        try {
            val showIds = favouriteShowDatastore.getAllShowIds()
            // With no followed shows, answers at once with an empty list and makes no diffusion
            // fetch.
            if (showIds.isEmpty()) {
                eventBus.post(
                    GetDiffusionsNewReleasesResultEvent(
                        event.callerUid,
                        emptyList(),
                        showIds
                    )
                )
            } else {
                // One page across all followed shows, using the same page size as the single-show
                // query; a null list becomes a failure.
                val diffusions = diffusionDatastore.getDiffusionsByShowIds(
                    showIds,
                    DIFFUSIONS_BY_SHOW_LIMIT,
                    event.offset,
                    true
                )?.filterNotNull() ?: throw DataException("Could not get diffusions by show ids")
                // Unlike the single-show handler, art ids come from AodUtils per diffusion rather
                // than from the event, and entries are saved before filtering.
                aodDatastore.saveAods(AodUtils.buildDiffusionsWithShowArtId(diffusions))
                // Refine
                val filteredDiffusions = diffusions
                    .filter { DiffusionUtils.isAodAvailable(it) }
                // downloadPodcast
                val diffusionIds = filteredDiffusions.map { it.id }
                // The filter above checks only AOD availability, without the station check used
                // for a single show.
                val diffusionsHistory = diffusionHistoryDatastore.getDiffusionHistoryList(diffusionIds)
                val downloadedPodcasts = downloadDomain.getDownloadPodcasts(diffusionIds)
                downloadDomain.getDownloadPodcasts(diffusionIds)
                    .takeIf { it.isNotEmpty() }?.let { aodDatastore.saveAods(it) }
                // The followed show ids go into the mapper in place of a single followed flag, and
                // are also returned in the result.
                eventBus.post(
                    GetDiffusionsNewReleasesResultEvent(
                        event.callerUid,
                        diffusionDtoMapper.fromEntities(
                            filteredDiffusions,
                            diffusionsHistory,
                            downloadedPodcasts,
                            showIds
                        ),
                        showIds
                    )
                )
            }
        } catch (e: DataException) {
            // Logged without the exception; the cause still travels in the posted DomainException.
            Log.w(
                LOG_TAG,
                "Error when trying to get diffusions by show ids"
            )
            eventBus.post(GetDiffusionsNewReleasesResultEvent(event.callerUid, DomainException(e)))
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDiffusionsByCategoryIdCallEvent) {
        Log.v(
            LOG_TAG,
            "onGetDiffusionsByCategoryIdCallEvent: $event.callerUid : ${event.categoryId}"
        )
        try {
            // Show ids come from the remote config list under explore_best_of; the first entry
            // whose categoryId matches wins, and a missing list or category yields null.
            val showIds = remoteConfigDatastore.getList("explore_best_of", ExploreBestOf::class)
                ?.firstOrNull { it.categoryId == event.categoryId }
                ?.showIds
            // Requests as many diffusions as there are show ids, from offset 0; for example, 4
            // configured shows ask for a limit of 4. A null show list or null result falls through
            // to an empty list, which still counts as success.
            val diffusions = showIds?.let {
                diffusionDatastore.getDiffusionsByShowIds(it, it.size, 0, true)?.filterNotNull()
            }?.let { buildDiffusionsDtos(it) } ?: listOf()
            // Posted sticky, so the bus keeps the latest success and also delivers it to
            // subscribers that register later.
            eventBus.postSticky(GetDiffusionsByCategoryIdSucceedEvent(event.callerUid, diffusions))
        } catch (e: Exception) {
            // Every exception type is caught here, and the failure event carries no caller uid,
            // unlike the success event.
            val logInformation = "Error when trying to get diffusions by category id : ${event.categoryId}"
            Log.w(LOG_TAG, logInformation, e)
            eventBus.post(GetDiffusionsByCategoryIdFailedEvent(DomainException(e)))
        }
    }

    /**
     * Maps diffusions one by one, saving each AOD entry first. A DomainException drops only that
     * item, so 5 diffusions with one failure give 4 DTOs. Any other exception aborts the whole
     * list and reaches the caller's catch.
     */
    private fun buildDiffusionsDtos(diffusions: List<Diffusion>): List<DiffusionDto> =
        diffusions
            .mapNotNull {
                try {
                    val showArtId = ImageIdUtils.extractSquareBannerImageId(it.show?.visuals)
                    aodDatastore.saveAod(showArtId, it)
                    val diffusionHistory = diffusionHistoryDatastore.getDiffusionHistory(it.id)
                    val podcastItem = downloadDomain.getDownloadPodcast(it.id)
                    // No followed flag is passed here, unlike in the show-based handlers.
                    diffusionDtoMapper.fromEntity(it, diffusionHistory, podcastItem)
                } catch (e: DomainException) {
                    Log.w(LOG_TAG, "Had to skip item during list mapping.", e)
                    null
                }
            }
}
