/*
 * Serves the explore screen's recents, highlights and best-of sections, plus its category list,
 * over an EventBus. Each call event is handled on a background EventBus thread. The handler runs
 * one of the private loaders, stores the result in a cache field and posts a succeed or failed
 * event. The loaders take show ids from a bundled file or remote config and fetch diffusions from
 * the datastore. They then pass those diffusions through buildDiffusionsDtos, which saves each
 * playable AOD and joins it with history and download state. The refresh handler compares fresh
 * data with the caches and posts only the sections that gained items.
 */
package com.talviren.echoes.core.domain.explore

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.aod.AodDatastore
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.model.ExploreBestOf
import com.talviren.echoes.core.data.echoes.remoteconfig.model.ExploreHighlight
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.category.CategoryDomain
import com.talviren.echoes.core.domain.category.event.GetExploreCategoriesCallEvent
import com.talviren.echoes.core.domain.category.event.GetExploreCategoriesSucceedEvent
import com.talviren.echoes.core.domain.category.model.CategoryDto
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.exception.DataEmptyDomainException
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.explore.event.GetExploreBestOfCallEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreBestOfFailedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreBestOfSucceedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreDataIfNeededCallEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreHighlightsCallEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreHighlightsFailedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreHighlightsSucceedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreNoNewDataEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreRecentsCallEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreRecentsFailedEvent
import com.talviren.echoes.core.domain.explore.event.GetExploreRecentsSucceedEvent
import com.talviren.echoes.core.domain.explore.model.ExploreBestOfCategoryDto
import com.talviren.echoes.core.domain.explore.utils.ExploreUtils
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.manifestation.model.ManifestationDto
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.echoes.core.utils.Log
import com.talviren.echoes.core.utils.extension.and
import com.talviren.echoes.core.utils.extension.findById
import com.talviren.echoes.core.utils.extension.getRandomElements
import com.talviren.echoes.core.utils.extension.isNullOrEmpty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExploreDomain(
    private val eventBus: EventBus,
    private val categoryDomain: CategoryDomain,
    private val downloadDomain: DownloadDomain,
    private val serverClockDomain: ServerClockDomain,
    private val diffusionDatastore: DiffusionDatastore,
    private val aodDatastore: AodDatastore,
    private val diffusionHistoryDatastore: DiffusionHistoryDatastore,
    private val remoteConfigDatastore: RemoteConfigDatastore,
) {
    /**
     * Built on first use and then reused by every buildDiffusionsDtos call. The download mapper
     * receives its own history mapper instance.
     */
    private val diffusionDtoMapper by lazy {
        DiffusionDto.Mapper(
            ManifestationDto.Mapper(),
            DiffusionHistoryDto.Mapper(),
            DownloadPodcastDto.Mapper(DiffusionHistoryDto.Mapper())
        )
    }
    private var exploreCategories: List<CategoryDto> = emptyList()
    /**
     * Returns the cached categories, but asks categoryDomain again whenever the cache is empty. So
     * a best-of load that runs before GetExploreCategoriesCallEvent still resolves category ids.
     */
    private fun getExploreCategories(): List<CategoryDto> =
        if (exploreCategories.isEmpty()) {
            categoryDomain.getAllCategories()
        } else {
            exploreCategories
        }
    /**
     * Last recents list handed to subscribers. The refresh handler compares fresh data against it.
     */
    private var exploreRecents: List<DiffusionDto> = emptyList()

    private var exploreHighlights: List<DiffusionDto> = emptyList()

    /**
     * The first value is the time this list was stored, and ExploreUtils.needToFetchData reads it.
     * At construction it holds the creation time with an empty list.
     */
    private var exploreBestOfCategoriesPair: Pair<Long, List<ExploreBestOfCategoryDto>> =
        Pair(System.currentTimeMillis(), emptyList())

    init {
        // Registration happens in init, so the instance receives events as soon as it is built.
        // Each @Subscribe method below then runs asynchronously, off the posting thread.
        eventBus.register(this)
    }

    /********
     * **
     * PULL DATA TO REFRESH
     * **
     *******/
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetExploreDataIfNeededCallEvent) {
        // Set only when a section actually posts new data. Failures leave it false, so a refresh
        // where every section fails posts the three failure events and also
        // GetExploreNoNewDataEvent.
        var hasDataChanged = false

        // Try to load recents explore data
        val exploreRecentsInUi = exploreRecents
        try {
            val exploreBestOfCategoriesInLocal = getExploreRecents()
            // containsAll relies on element equality. With cached [A, B] and fresh [B, C], C is
            // missing, so the new list is posted and cached. A fresh [A] or an empty list counts
            // as no change, so a shrinking list is never pushed here.
            if (!exploreRecentsInUi.containsAll(exploreBestOfCategoriesInLocal)) {
                eventBus.post(GetExploreRecentsSucceedEvent(exploreBestOfCategoriesInLocal))
                exploreRecents = exploreBestOfCategoriesInLocal
                hasDataChanged = true
            }
        } catch (e: DomainException) {
            Log.w(
                ExploreDomain::class.java.simpleName,
                "Error when trying to reload explore recent diffusions : ${e.message}",
                e
            )
            // updateData is false on this refresh path, unlike the direct
            // GetExploreRecentsCallEvent handler, which uses the event's default.
            eventBus.post(
                GetExploreRecentsFailedEvent(
                    domainException = DomainException(e),
                    updateData = false
                )
            )
        }

        // Try to load highlights explore data
        val exploreHighlightsInUi = exploreHighlights
        try {
            val exploreHighlightsInLocal = getExploreHighlightDiffusions()
            // Same subset test as for recents: the section is only re-posted when the fresh
            // highlights hold an item the cache lacks.
            if (!exploreHighlightsInUi.containsAll(exploreHighlightsInLocal)) {
                eventBus.post(GetExploreHighlightsSucceedEvent(exploreHighlightsInLocal))
                exploreHighlights = exploreHighlightsInLocal
                hasDataChanged = true
            }
        } catch (e: DomainException) {
            Log.w(
                ExploreDomain::class.java.simpleName,
                "Error when trying to reload explore highlight diffusions : ${e.message}",
                e
            )
            eventBus.post(
                GetExploreHighlightsFailedEvent(
                    domainException = DomainException(e),
                    updateData = false
                )
            )
        }

        // Try to load best of explore data, only when a new fetch is needed
        val exploreBestOfCategoriesInUi = exploreBestOfCategoriesPair.second
        try {
            // Unlike the other two sections, best-of is only reloaded when ExploreUtils judges the
            // stored timestamp pair stale. Otherwise this section contributes nothing to
            // hasDataChanged.
            if (ExploreUtils.needToFetchData(exploreBestOfCategoriesPair)) {
                val exploreBestOfCategoriesInLocal = getExploreBestOfCategories()
                if (!exploreBestOfCategoriesInUi.containsAll(exploreBestOfCategoriesInLocal)) {
                    eventBus.post(GetExploreBestOfSucceedEvent(exploreBestOfCategoriesInLocal))
                    // The timestamp is refreshed only when new items are posted. A fetch that
                    // yields a subset of the cache leaves the old time in place.
                    exploreBestOfCategoriesPair =
                        Pair(System.currentTimeMillis(), exploreBestOfCategoriesInLocal)
                    hasDataChanged = true
                }
            }
        } catch (e: DomainException) {
            Log.w(
                ExploreDomain::class.java.simpleName,
                "Error when trying to reload explore best of diffusions : ${e.message}",
                e
            )
            // No updateData argument is given here, unlike the recents and highlights failures on
            // this path.
            eventBus.post(GetExploreBestOfFailedEvent(domainException = DomainException(e)))
        }
        // Only fires when none of the three sections posted a succeed event during this refresh.
        if (!hasDataChanged) {
            eventBus.post(GetExploreNoNewDataEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetExploreCategoriesCallEvent) {
        // The field is assigned before the post, so the list sent is the one just fetched unless
        // it came back empty. In that case getExploreCategories asks categoryDomain a second time.
        exploreCategories = categoryDomain.getAllCategories()
        eventBus.post(GetExploreCategoriesSucceedEvent(getExploreCategories()))
    }

    /********
     * **
     * NEW EVENTS
     * **
     *******/
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetExploreRecentsCallEvent) {
        // Direct loads replace the cache and post unconditionally, with no comparison against
        // earlier data.
        try {
            val exploreRecentsInLocal = getExploreRecents()
            exploreRecents = exploreRecentsInLocal
            eventBus.post(GetExploreRecentsSucceedEvent(exploreRecentsInLocal))
        } catch (e: DomainException) {
            Log.w(
                ExploreDomain::class.java.simpleName,
                "Error when trying to get explore recent diffusions : ${e.message}",
                e
            )
            eventBus.post(
                GetExploreRecentsFailedEvent(
                    domainException = DomainException(e)
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetExploreHighlightsCallEvent) {
        try {
            val exploreHighlightsInLocal = getExploreHighlightDiffusions()
            exploreHighlights = exploreHighlightsInLocal
            eventBus.post(GetExploreHighlightsSucceedEvent(exploreHighlightsInLocal))
        } catch (e: DomainException) {
            Log.w(
                ExploreDomain::class.java.simpleName,
                "Error when trying to get explore highlight diffusions : ${e.message}",
                e
            )
            eventBus.post(
                GetExploreHighlightsFailedEvent(
                    domainException = DomainException(e)
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetExploreBestOfCallEvent) {
        try {
            val exploreBestOfCategoriesDto = getExploreBestOfCategories()
            // Stamping the current time here also resets the staleness window used by the refresh
            // handler.
            exploreBestOfCategoriesPair =
                Pair(System.currentTimeMillis(), exploreBestOfCategoriesDto)
            eventBus.post(GetExploreBestOfSucceedEvent(exploreBestOfCategoriesDto))
        } catch (e: DomainException) {
            Log.w(
                ExploreDomain::class.java.simpleName,
                "Error when trying to get explore best of diffusions : ${e.message}",
                e
            )
            eventBus.post(GetExploreBestOfFailedEvent(domainException = DomainException(e)))
        }
    }

    /********
     * **
     * LOAD DATA
     * **
     *******/
    private fun getExploreRecents(): List<DiffusionDto> {
        try {
            val onlyAodAvailableInput = true
            // Reads the show ids from the bundled file path and asks for at most RECENTS_LIMIT
            // diffusions that have a manifestation. A null response or nulls inside it collapse to
            // an empty list rather than an error.
            return diffusionDatastore.getDiffusionsByShowIdsFile(
                fileName = EXPLORE_RECENTS_FILE,
                limit = RECENTS_LIMIT,
                offset = 0,
                hasManifestation = onlyAodAvailableInput
            )?.filterNotNull()?.let {
                buildDiffusionsDtos(it)
            } ?: emptyList()
        } catch (e: DataException) {
            // Data-layer failures are rethrown as DomainException, which is what the handlers
            // catch.
            throw DomainException("Error when trying to get diffusions from showIds", e)
        }
    }

    private fun getExploreHighlightDiffusions(): List<DiffusionDto> {
        val highlightsLocal = remoteConfigDatastore
            .getList(KEY_REMOTE_CONFIG_EXPLORE_HIGHLIGHT_SHOW_IDS, ExploreHighlight::class)
        // A missing or empty remote config entry is an error, but an empty result from the
        // schedule filter below is not.
        if (highlightsLocal.isNullOrEmpty()) {
            throw DataEmptyDomainException("Error when trying to get explore highlight from firebase : highlights is empty")
        }
        // Show ids are chosen against the server-synchronised calendar rather than the device
        // clock.
        val highlightShowIds = ExploreUtils.getHighLightShowIds(highlightsLocal, serverClockDomain.serverSyncCalendar)
        if (highlightShowIds.isNullOrEmpty()) {
            return emptyList()
        }

        // Get from the api the most recent diffusions for the chosen shows
        val diffusionsByShowIds: List<Diffusion>? = try {
            val onlyAodAvailableInput = true
            // The limit equals the number of show ids, so three highlight shows request at most
            // three diffusions.
            diffusionDatastore.getDiffusionsByShowIds(
                showIds = highlightShowIds,
                limit = highlightShowIds.size,
                offset = 0,
                hasManifestation = onlyAodAvailableInput
            )?.filterNotNull()
        } catch (e: DataException) {
            throw DataEmptyDomainException("Error when trying to get diffusions from showIds", e)
        }
        // Make sure the diffusions are listed in the same order as their shows are in the highlightShowIds
        val sortedDiffusionsByShowIds = highlightShowIds.mapNotNull { diffusionsByShowId ->
            diffusionsByShowIds?.firstOrNull { it.show.id == diffusionsByShowId }
        }
        // The mapNotNull above restores config order and drops shows without a diffusion. With ids
        // [s2, s1] and diffusions [d(s1), d(s2)], it yields [d(s2), d(s1)]. If a show id has no
        // diffusion, it is simply left out.
        return buildDiffusionsDtos(sortedDiffusionsByShowIds)
    }

    private fun getExploreBestOfCategories(): List<ExploreBestOfCategoryDto> {
        // Accumulates the result. It stays empty, and is returned without error, when the
        // datastore returns null.
        val yatta = mutableListOf<ExploreBestOfCategoryDto>()
        // Asks for EXPLORE_BEST_OF_CATEGORIES_RANDOM categories from the remote config list,
        // picked by getRandomElements.
        val exploreBestOfCategories = remoteConfigDatastore
            .getList(KEY_REMOTE_CONFIG_EXPLORE_BEST_OF_SHOW_IDS, ExploreBestOf::class)
            ?.getRandomElements(EXPLORE_BEST_OF_CATEGORIES_RANDOM)

        if (exploreBestOfCategories.isNullOrEmpty()) {
            throw DataEmptyDomainException("Error when trying to get explore best of from firebase : exploreBestOfCategories is empty")
        }

        // Take x random shows
        // Few are taken randomly in the chosen categories. It creates variety in the explore home, yet ensuring category related content
        val finalRandomShowIds = mutableListOf<String>()
        exploreBestOfCategories?.forEach {
            // Each chosen category contributes up to EXPLORE_BEST_OF_SHOWS_RANDOM random show ids.
            // A show listed in two chosen categories can therefore appear twice in
            // finalRandomShowIds.
            finalRandomShowIds.addAll(it.showIds.getRandomElements(EXPLORE_BEST_OF_SHOWS_RANDOM))
        }
        // Get from the api the most recent diffusions for the chosen shows
        val diffusionsByShowIds: List<Diffusion>? = try {
            val onlyAodAvailableInput = true
            // All chosen shows share one request capped at BEST_OF_LIMIT, which equals 5
            // categories × 3 shows.
            diffusionDatastore.getDiffusionsByShowIds(
                showIds = finalRandomShowIds,
                limit = BEST_OF_LIMIT,
                offset = 0,
                hasManifestation = onlyAodAvailableInput
            )?.filterNotNull()
        } catch (e: DataException) {
            throw DataEmptyDomainException("Error when trying to get diffusions from showIds", e)
        }
        // Categories used to resolve the best of category ids
        val exploreCategories = getExploreCategories()

        // Populate random categories with random diffusions
        diffusionsByShowIds?.let { diffusions ->
            val randomExploreCategories = exploreBestOfCategories?.mapNotNull {
                // Categories whose id is not among the known explore categories are dropped
                // entirely, along with their diffusions.
                val inDbCat = exploreCategories.findById(it.categoryId)
                if (inDbCat != null) {
                    // Takes only the diffusions relative to the category here
                    val filteredDiffusions = diffusions.filter { diffusion -> it.showIds.contains(diffusion.show.id) }
                    // Build DTOs
                    val exploreBestOfDiffusions = buildDiffusionsDtos(filteredDiffusions)
                    // Each diffusion is assigned to every chosen category whose showIds contain
                    // its show. A diffusion is therefore mapped, and its AOD saved, once per
                    // matching category.
                    ExploreBestOfCategoryDto(inDbCat, exploreBestOfDiffusions)
                } else {
                    null
                }
            } ?: emptyList()
            yatta.addAll(randomExploreCategories)
        } // diffusionsByShowIds

        return yatta
    }

    /********
     * **
     * OTHER
     * **
     *******/
    private fun buildDiffusionsDtos(diffusions: List<Diffusion>): List<DiffusionDto> {
        val diffusionDtos = mutableListOf<DiffusionDto>()
        // saves the aods of these diffusions and maps them to DTOs
        for (diffusionFromApi in diffusions) {
            // Diffusions with no available AOD or no station id are skipped silently before any
            // save or mapping.
            if (DiffusionUtils.isAodAvailable(diffusionFromApi) &&
                !diffusionFromApi.station?.id.isNullOrEmpty()
            ) {
                // Order matters: the AOD is saved first, then history and download state are read
                // by diffusion id and merged into the DTO.
                try {
                    // save to db
                    aodDatastore.saveAod(
                        ImageIdUtils.extractSquareBannerImageId(diffusionFromApi.show?.visuals),
                        diffusionFromApi
                    )
                    val podcastHistory =
                        diffusionHistoryDatastore.getDiffusionHistory(diffusionFromApi.id)
                    // Reflects the download state at mapping time, so later download changes are
                    // not reflected in this DTO.
                    val podcastDownload =
                        downloadDomain.getDownloadPodcast(diffusionFromApi.id) // current known state in the download database
                    val diffusionDto =
                        diffusionDtoMapper.fromEntity(
                            diffusionFromApi,
                            podcastHistory,
                            podcastDownload
                        )
                    // Output keeps the input order minus skipped items. The highlight ordering
                    // from getExploreHighlightDiffusions therefore survives.
                    diffusionDtos.add(diffusionDto)
                } catch (e: DomainException) {
                    // Mapping exception does not need to interrupt the process
                    Log.w(ExploreDomain::class.java.simpleName, "Had to skip item during list mapping.", e)
                }
            }
        }

        // Only DomainException is caught per item. Any other exception stops the loop and
        // propagates to the loader's caller.
        return diffusionDtos
    }

    companion object {
        /**
         * Total diffusions requested for one best-of load across all chosen shows.
         */
        private const val BEST_OF_LIMIT = 15

        /**
         * Number of best-of categories requested per load.
         */
        private const val EXPLORE_BEST_OF_CATEGORIES_RANDOM = 5
        /**
         * Number of shows requested from each chosen category.
         */
        private const val EXPLORE_BEST_OF_SHOWS_RANDOM = 3
        /**
         * Maximum number of diffusions fetched for the recents section.
         */
        private const val RECENTS_LIMIT = 10

        /**
         * Bundled file listing the show ids used by getExploreRecents.
         */
        private const val EXPLORE_RECENTS_FILE = "version-reference/static/talviren/server_explore_recents_show_ids.json"

        // KEYs stored in Firebase
        const val KEY_REMOTE_CONFIG_EXPLORE_BEST_OF_SHOW_IDS = "explore_best_of"
        /**
         * Remote config key for the highlight entries. Unlike the best-of key above, it is
         * private.
         */
        private const val KEY_REMOTE_CONFIG_EXPLORE_HIGHLIGHT_SHOW_IDS = "explore_highlights"
    }
}
