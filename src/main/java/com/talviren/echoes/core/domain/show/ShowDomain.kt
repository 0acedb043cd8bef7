/*
 * Answers show requests that arrive on the event bus with result events posted back on the same
 * bus. The constructor registers the instance, and both handlers run on EventBus background
 * threads. One handler loads a single show and flags whether it is a favourite. The other picks a
 * category's show ids from remote config and marks favourites against all favourite ids.
 * DataException and DomainException are caught, logged and reported as failure events.
 */
package com.talviren.echoes.core.domain.show

import com.talviren.android.cruiserapi.model.Show
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.model.ExploreBestOf
import com.talviren.echoes.core.data.echoes.show.ShowDatastore
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.show.event.GetShowDataCallEvent
import com.talviren.echoes.core.domain.show.event.GetShowDataResultEvent
import com.talviren.echoes.core.domain.show.event.GetShowsByCategoryIdCallEvent
import com.talviren.echoes.core.domain.show.event.GetShowsByCategoryIdFailedEvent
import com.talviren.echoes.core.domain.show.event.GetShowsByCategoryIdSucceedEvent
import com.talviren.echoes.core.domain.show.model.ShowDto
import com.talviren.echoes.core.utils.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowDomain(
    private val eventBus: EventBus,
    private val showDatastore: ShowDatastore,
    private val favouriteShowDatastore: FavouriteShowDatastore,
    private val remoteConfigDatastore: RemoteConfigDatastore
) {

    init {
        eventBus.register(this)
    }

    /**
     * One mapper serves both handlers, converting datastore Show entities into ShowDto values
     * together with their favourite flag.
     */
    private val showDtoMapper = ShowDto.Mapper()

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetShowDataCallEvent) {
        Log.v(LOG_TAG, "onGetShowDataCallEvent: " + event.callerUid + " : " + event.showId)
        try {
            // An empty id is raised as a DataException so that it takes the same failure path as a
            // missing show: the catch below wraps it in a DomainException.
            if (event.showId.isEmpty()) {
                throw DataException("Could not get show: showId is null or empty")
            }

            val show: Show = showDatastore.getShow(event.showId, null)
                ?: throw DataException("Could not get show with id ${event.showId}: show is null")

            // A show counts as a favourite exactly when the favourite datastore holds a record for
            // its id.
            val isFavourite: Boolean = favouriteShowDatastore.getById(show.id) != null

            eventBus.post(
                GetShowDataResultEvent(
                    event.callerUid, event.showId, event.showArtId,
                    showDtoMapper.fromEntity(show, isFavourite), event.refStation
                )
            )
        } catch (dataException: DataException) {
            Log.w(LOG_TAG, "Error when trying to get show data : ", dataException)
            eventBus.post(
                GetShowDataResultEvent(
                    event.callerUid, event.showId, event.showArtId,
                    event.refStation, DomainException(dataException)
                )
            )
        } catch (domainException: DomainException) {
            // A DomainException from the try block is posted unchanged, unlike a DataException,
            // which is wrapped first.
            Log.w(LOG_TAG, "Error when trying to map show data : ", domainException)
            eventBus.post(
                GetShowDataResultEvent(
                    event.callerUid, event.showId, event.showArtId,
                    event.refStation, domainException
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetShowsByCategoryIdCallEvent) {
        Log.v(LOG_TAG, "onGetShowsByCategoryIdCallEvent: " + event.callerUid + " : " + event.categoryId)
        try {
            // Example: entries for categories A [1, 2], B [3] and A [4] with categoryId A yield
            // [1, 2, 4]. A missing config list, no matching entry, or matches with no ids all end
            // as null.
            val showIds = remoteConfigDatastore.getList("explore_best_of", ExploreBestOf::class)
                ?.filter { it.categoryId == event.categoryId }
                ?.flatMap { it.showIds }
                ?.ifEmpty { null }

            // A null id list skips the datastore and gives an empty list, so the success event is
            // posted with no shows; only a null from getShows when ids are present counts as a
            // failure.
            val shows = showIds?.let {
                showDatastore.getShows(it)
                    ?: throw DataException("Could not get shows by ids")
            } ?: emptyList()

            eventBus.post(
                GetShowsByCategoryIdSucceedEvent(
                    event.callerUid,
                    showDtoMapper.fromEntities(shows, favouriteShowDatastore.getAllShowIds()),
                )
            )
        } catch (dataException: DataException) {
            Log.w(
                LOG_TAG,
                "Error when trying to get shows data by category id : ${event.categoryId}",
                dataException
            )
            // The failure event carries only the exception, wrapped here as a DomainException.
            eventBus.post(GetShowsByCategoryIdFailedEvent(DomainException(dataException)))
        } catch (domainException: DomainException) {
            Log.w(
                LOG_TAG,
                "Error when trying to map shows data by category id : ${event.categoryId}",
                domainException
            )
            eventBus.post(GetShowsByCategoryIdFailedEvent(domainException))
        }
    }

    companion object {
        private val LOG_TAG = ShowDomain::class.java.simpleName
    }
}
