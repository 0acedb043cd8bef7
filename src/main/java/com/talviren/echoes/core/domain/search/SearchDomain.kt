/*
 * Serves the app's search features by listening on an EventBus and answering three async events:
 * saving a recent search key, building default results, and running a keyword search. Each handler
 * reads from the datastores, turns entities into DTOs through lazily built mappers and posts a
 * success or failure event back on the same bus. For default results, cached top shows are posted
 * before the network fetch, and the refreshed list is then stored for later calls.
 */
package com.talviren.echoes.core.domain.search

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.model.ResultItem
import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.aod.AodDatastore
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import com.talviren.echoes.core.data.echoes.search.SearchDatastore
import com.talviren.echoes.core.data.echoes.show.ShowDatastore
import com.talviren.echoes.core.data.echoes.topshow.SearchTopShowDatastore
import com.talviren.echoes.core.data.echoes.topshow.entity.SearchTopShow
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.search.event.AddRecentSearchEvent
import com.talviren.echoes.core.domain.search.event.GetDefaultSearchResultsCallEvent
import com.talviren.echoes.core.domain.search.event.GetDefaultSearchResultsSucceedEvent
import com.talviren.echoes.core.domain.search.event.GetSearchResultsCallEvent
import com.talviren.echoes.core.domain.search.event.GetSearchResultsFailedEvent
import com.talviren.echoes.core.domain.search.event.GetSearchResultsSucceedEvent
import com.talviren.echoes.core.domain.search.model.DiffusionSearchResultDto
import com.talviren.echoes.core.domain.search.model.RecentSearchResultDto
import com.talviren.echoes.core.domain.search.model.ShowSearchResultDto
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.echoes.core.utils.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Search use cases.
 * It asks data from the datastores and posts the results on the event bus.
 */
class SearchDomain(
    private val eventBus: EventBus,
    private val downloadDomain: DownloadDomain,
    private val searchDatastore: SearchDatastore,
    private val aodDatastore: AodDatastore,
    private val searchTopShowDatastore: SearchTopShowDatastore,
    private val appLaunchDatastore: AppLaunchDatastore,
    private val favouriteShowDatastore: FavouriteShowDatastore,
    private val diffusionHistoryDatastore: DiffusionHistoryDatastore,
    private val showDatastore: ShowDatastore,
    private val remoteConfigDatastore: RemoteConfigDatastore
) {
    /**
     * One instance is shared by the diffusion result mapper and the download podcast mapper it
     * builds.
     */
    private val diffusionHistoryDtoMapper: DiffusionHistoryDto.Mapper by lazy {
        DiffusionHistoryDto.Mapper()
    }
    /**
     * Created on first access by calling ShowSearchResultDtoMapperProvider, which lazy takes as
     * its initializer function.
     */
    private val showSearchResultDtoMapper: ShowSearchResultDto.Mapper by lazy(
        ShowSearchResultDtoMapperProvider
    )
    private val diffusionSearchResultDtoMapper: DiffusionSearchResultDto.Mapper by lazy {
        DiffusionSearchResultDto.Mapper(
            diffusionHistoryDtoMapper, DownloadPodcastDto.Mapper(diffusionHistoryDtoMapper)
        )
    }
    private val recentSearchResultDtoMapper: RecentSearchResultDto.Mapper by lazy {
        RecentSearchResultDto.Mapper()
    }
    private val searchTopShowMapper: SearchTopShow.Mapper by lazy {
        SearchTopShow.Mapper()
    }

    init {
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: AddRecentSearchEvent) {
        // Keeps a most-recent-first list without duplicates: with [a,b,c,d,e], adding c gives
        // [c,a,b,d,e], and adding f gives [f,a,b,c,d] after the trim.
        val recentSearchKeys = searchDatastore.getRecentSearchKeys().toMutableList()
        // remove drops only the first match, so a list stored without duplicates stays without
        // them.
        if (recentSearchKeys.contains(event.searchKey)) {
            recentSearchKeys.remove(event.searchKey)
        }
        recentSearchKeys.add(0, event.searchKey)
        // Only one entry is trimmed, so the size stays at most five only when the stored list
        // already held five or fewer.
        if (recentSearchKeys.size > MAX_RECENT_SEARCH_KEYS_SIZE) {
            recentSearchKeys.removeAt(recentSearchKeys.size - 1)
        }
        searchDatastore.storeRecentSearchKeys(recentSearchKeys)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDefaultSearchResultsCallEvent) {

        Log.w(LOG_TAG, "GetDefaultSearchResultsCallEvent")

        // get top shows configured
        val topShowsIdConfigured = remoteConfigDatastore.getList(
            REMOTE_CONFIG_SEARCH_TOP_SHOWS_KEY, String::class
        ) ?: emptyList()
        // get top shows stored
        val topShowsStored = searchTopShowDatastore.getStoredTopShows() ?: emptyList()
        // get recent searches stored
        val recentSearches = searchDatastore.getRecentSearchKeys()
        // get favourites shows stored
        val favouriteShows =
            favouriteShowDatastore.getFavouriteShows(topShowsStored.map { it.id })

        // Displays stored TopShows first, if any.
        if (topShowsStored.isNotEmpty()) {
            // Puts cached shows in the configured order and drops cached ones no longer
            // configured: configured [B,A] with cached [A,C] gives [A].
            val topShows = topShowsIdConfigured.mapNotNull { topShowIdConfigured ->
                topShowsStored.find { topShow -> topShow.id == topShowIdConfigured }
            }
            // Posted before the network call, so subscribers get cached results at once; on this
            // path no second event is posted, and the refreshed list is only seen on a later call.
            eventBus.post(
                GetDefaultSearchResultsSucceedEvent(
                    recentSearchResultDtoMapper.fromEntities(recentSearches),
                    showSearchResultDtoMapper.fromSearchTopShows(topShows, favouriteShows)
                )
            )
        }

        // get shows api to map (update / create) TopShows
        val networkTopShows =
            showDatastore.getShows(topShowsIdConfigured)?.mapIndexedNotNull { index, show ->
                try {
                    // The index is the show's position in the list returned by getShows, not in
                    // the configured id list.
                    searchTopShowMapper.toEntity(show, index)
                } catch (e: DataException) {
                    Log.w(LOG_TAG, "This Show from remote config cannot be map to local SearchTopShow: $show", e)
                    // Returning null makes mapIndexedNotNull skip only this show, so one bad show
                    // does not drop the others.
                    null
                }
            } ?: emptyList()

        // get TopShows network sort follow the configuration order
        val topShows = topShowsIdConfigured.mapNotNull { topShowIdConfigured ->
            networkTopShows.find { topShow -> topShow.id == topShowIdConfigured }
        }

        // if stored topShows is empty display it
        if (topShowsStored.isEmpty()) {
            // Posted only when there was no cache, so each call posts exactly one success event.
            eventBus.post(
                GetDefaultSearchResultsSucceedEvent(
                    recentSearchResultDtoMapper.fromEntities(recentSearches),
                    showSearchResultDtoMapper.fromSearchTopShows(topShows, favouriteShows)
                )
            )
        }

        // store the network TopShows in the configuration order
        searchTopShowDatastore.storeTopShows(topShows)
    }

    /**
     * Only DataException is caught and wrapped in a DomainException; any other exception thrown
     * here is not turned into a failure event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetSearchResultsCallEvent) {
        try {
            // get search results
            val searchResults = searchDatastore.getSearchResults(
                event.searchKey, SEARCH_RESULTS_LIMIT
            )
            // separate search results by their model: show or diffusion
            val shows: MutableList<Show> = mutableListOf()

            // Maps each kept diffusion to its show's square banner image id, or to null when there
            // is no show or no image; diffusions that are equal under Diffusion's equals share one
            // entry.
            val diffusionWithShowArtIdMap: MutableMap<Diffusion, String?> = mutableMapOf()

            separateResultItemsByModel(searchResults, shows, diffusionWithShowArtIdMap)
            // get favourites shows stored
            val favouriteShows = favouriteShowDatastore.getFavouriteShows(shows.map { it.id })

            // save diffusion aods
            aodDatastore.saveAods(diffusionWithShowArtIdMap)

            // mutableMapOf keeps insertion order, so diffusions stay in the order the search
            // returned them.
            val diffusions = diffusionWithShowArtIdMap.keys.toList()

            val diffusionsId = diffusions.map { it.id }

            // get diffusion histories
            val diffusionHistories = diffusionHistoryDatastore.getDiffusionHistoryList(diffusionsId)

            // get downloaded diffusions
            val downloadPodcasts = downloadDomain.getDownloadPodcasts(diffusionsId)
            // The request id and search key are passed back so subscribers can match this result
            // to their request.
            eventBus.post(
                GetSearchResultsSucceedEvent(
                    event.requestUuid, event.searchKey,
                    showSearchResultDtoMapper.fromShows(shows, favouriteShows), diffusionSearchResultDtoMapper.fromEntities(
                        diffusions, diffusionHistories, downloadPodcasts
                    )
                )
            )
        } catch (dataException: DataException) {
            eventBus.post(
                GetSearchResultsFailedEvent(
                    DomainException(
                        dataException
                    )
                )
            )
        }
    }

    /**
     * Fills the two output collections in place; if an item has both a show and a diffusion, only
     * the show is considered, and a null result list leaves both collections empty.
     */
    private fun separateResultItemsByModel(
        searchResults: List<ResultItem>?,
        shows: MutableList<Show>,
        diffusionWithShowArtIdMap: MutableMap<Diffusion, String?>
    ) {
        searchResults?.forEach { resultItem ->
            val show: Show? = resultItem.show
            val diffusion: Diffusion? = resultItem.diffusion
            if (show != null) {
                // A null station or a null or empty station id drops the show.
                val keepShow = !show.station?.id.isNullOrEmpty()
                if (keepShow) {
                    shows.add(show)
                }
            } else if (diffusion != null) {
                val keepDiffusion = !diffusion.station?.id.isNullOrEmpty()
                if (keepDiffusion) {
                    // Null when the diffusion has no show.
                    val imageId = diffusion.show?.let {
                        ImageIdUtils.extractSquareBannerImageId(it.visuals)
                    }
                    // Only diffusions with an AOD manifestation are kept; the others are dropped
                    // without any log.
                    val isAodDiffusion = null != (DiffusionUtils.getAodManifestation(
                        diffusion.manifestations
                    ))
                    if (isAodDiffusion) diffusionWithShowArtIdMap[diffusion] = imageId
                }
            }
        }
    }

    companion object {
        private val LOG_TAG: String = SearchDomain::class.java.simpleName
        private const val REMOTE_CONFIG_SEARCH_TOP_SHOWS_KEY = "search_top_shows"
        private const val MAX_RECENT_SEARCH_KEYS_SIZE = 5
        /**
         * Upper bound passed to getSearchResults; the filtering above can leave fewer items.
         */
        private const val SEARCH_RESULTS_LIMIT = 90
    }
}
