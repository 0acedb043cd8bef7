/*
 * Handles library requests from the shared event bus: adding or removing favourite shows, listing
 * the library, and listing favourite show ids. Each handler runs on a background thread and reads
 * or writes the favourite show datastore. It answers with a sticky event, so a subscriber that
 * registers later still gets the latest result. Replies to list requests carry the request's
 * callerUid, so each requester can find its own answer.
 */
package com.talviren.echoes.core.domain.library

import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore
import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow
import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackRemoveFavouriteEvent
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain
import com.talviren.echoes.core.domain.exception.NoNetworkDomainException
import com.talviren.echoes.core.domain.library.event.GetFavouriteShowIdsCallEvent
import com.talviren.echoes.core.domain.library.event.GetFavouriteShowIdsSucceedEvent
import com.talviren.echoes.core.domain.library.event.GetLibraryItemsCallEvent
import com.talviren.echoes.core.domain.library.event.GetLibraryItemsFailedEvent
import com.talviren.echoes.core.domain.library.event.GetLibraryItemsSucceedEvent
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowCallEvent
import com.talviren.echoes.core.domain.library.event.UpdateFavouriteShowSucceedEvent
import com.talviren.echoes.core.domain.library.model.FavouriteShowDto
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.DownloadPodcastManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavouriteShowDomain constructor(
    private val eventBus: EventBus,
    private val favouriteShowDatastore: FavouriteShowDatastore,
    private val downloadPodcastManager: DownloadPodcastManager,
    private val analyticDomain: AnalyticDomain,
    private val connectivityDomain: ConnectivityDomain
) {
    /**
     * This mapper is shared across calls and turns stored favourite entities into DTOs for the
     * listing reply.
     */
    private val favouriteShowDtoMapper = FavouriteShowDto.Mapper()

    /**
     * Registering here means the handlers below receive bus events as soon as the instance is
     * constructed.
     */
    init {
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: UpdateFavouriteShowCallEvent) {
        // Adds and removes are tracked in different ways. An add calls analytics directly, while a
        // remove posts an event for another subscriber to track.
        if (event.isFavourite) {
            // An add is tracked only when both the station and its brand are present. The insert
            // below runs either way.
            event.refStation?.brand?.let {
                analyticDomain.trackAddFavourite(it, event.showTitle)
            }
            with(event) {
                val favouriteShow = FavouriteShow(
                    id = showId,
                    title = showTitle,
                    category = showTheme,
                    artId = showArtId,
                    stationName = refStation?.name
                )
                favouriteShowDatastore.insertFavouriteShow(favouriteShow)
            }
        } else {
            eventBus.post(TrackRemoveFavouriteEvent(event.showTitle))
            favouriteShowDatastore.deleteFavouriteShow(event.showId)
        }

        // This is posted after either branch's datastore call returns, and it repeats the
        // request's favourite state.
        with(event) {
            eventBus.postSticky(
                UpdateFavouriteShowSucceedEvent(
                    showId = showId,
                    showTitle = showTitle,
                    isFavourite = isFavourite
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetLibraryItemsCallEvent) {
        // The count is taken before the network check, so both the failure and the success events
        // report the number of downloaded podcasts.
        val downloadedItems = downloadPodcastManager.getPodcastsByStatus(DownloadStatus.DOWNLOADED).size

        // With no network, the favourite list is never read. The caller gets a failure event that
        // still carries the download count.
        if (!connectivityDomain.isNetworkAvailable()) {
            eventBus.postSticky(
                GetLibraryItemsFailedEvent(
                    callerUid = event.callerUid,
                    downloadPodcastsCount = downloadedItems,
                    domainException = NoNetworkDomainException("Error while getting library items")
                )
            )
            return
        }

        val favouriteShows = favouriteShowDatastore.getAll()
        val favouriteShowDto = favouriteShowDtoMapper.fromEntities(favouriteShows)

        eventBus.postSticky(
            GetLibraryItemsSucceedEvent(
                callerUid = event.callerUid,
                favouriteShows = favouriteShowDto,
                downloadPodcastsCount = downloadedItems
            )
        )
    }

    /**
     * Unlike the library listing, this handler has no network check and posts only a success
     * event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetFavouriteShowIdsCallEvent) {
        val favouriteShowIds = favouriteShowDatastore.getAllShowIds()
        eventBus.postSticky(
            GetFavouriteShowIdsSucceedEvent(
                callerUid = event.callerUid,
                favouriteShowIds = favouriteShowIds
            )
        )
    }
}
