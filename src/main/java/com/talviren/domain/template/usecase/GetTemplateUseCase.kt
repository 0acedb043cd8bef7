/*
 * Builds the stream of data a template page is drawn from. invoke loads the station list once,
 * then combines five flows into a TemplateResult each time any of them changes: the template with
 * its refreshed modules, a condensed player state, downloads, diffusion history and download
 * availability. The template flow fetches the page and refreshes every module that has a next
 * refresh time. It also reorders all-brand pages by user weights and rewrites the page analytics.
 * The player flow records, in the brandPositions map shared by every call on this instance, where
 * the brand of each live or replayed station sits in the station list.
 */
package com.talviren.domain.template.usecase

import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity.ListContent
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity.MapContent
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.download.usecase.HasDownloadAvailableUseCase
import com.talviren.domain.template.model.TemplateModule
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemBrandGroup.TemplateItemBrand
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemBrandGroup.TemplateItemBrandList
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemGroup.TemplateItemStation
import com.talviren.domain.template.model.TemplatePage
import deviceid.KirbyDeviceIdUseCase
import recommendation.HybridRecommendationUseCase
import templates.TemplateRepository
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.history.DiffusionHistoryRepository
import com.talviren.domain.userprofile.UserProfileRepository
import serverclock.ServerClockRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.station.Station
import th.Diffusion
import th.isLive
import th.isReplay
import templatedata.TemplateWithItems
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

/**
 * The only state kept between calls is brandPositions, which accumulates entries across every
 * invocation and collection on the same instance.
 */
class GetTemplateUseCase
@Inject
constructor(
    private val getTemplateModuleUseCase: GetTemplateModuleUseCase,
    private val getKirbyDeviceIdUseCase: KirbyDeviceIdUseCase,
    private val isHybridRecommendationEnabledUseCase: HybridRecommendationUseCase,
    private val templateRepository: TemplateRepository,
    private val playerRepository: PlayerRepository,
    private val stationRepository: StationRepository,
    private val downloadRepository: DownloadRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val userProfileRepository: UserProfileRepository,
    private val serverClockRepository: ServerClockRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val hasDownloadAvailableUseCase: HasDownloadAvailableUseCase,
) {

    // Cold flow: each collection reloads stations and restarts every source, and all upstream work
    // runs on the io dispatcher from coroutineDispatcherProvider.
    operator fun invoke(
        templatePage: TemplatePage,
    ): Flow<TemplateResult> = flow {
        // Read once per collection and shared by brand weighting, brand positions and every
        // result, so later station changes are not seen until the flow is collected again.
        val stationEntities = stationRepository.getAll()

        // combine emits nothing until each of the five sources has emitted once, then one result
        // per change of any source. distinctUntilChanged keeps repeated equal values from
        // producing duplicate results. serverDeltaMillis is read at emission time and not
        // observed, so a clock change alone produces no new result.
        combine(
            getTemplateEntityAsFlow(templatePage, stationEntities).distinctUntilChanged(),
            getCondensedPlayerState(stationEntities),
            downloadRepository.getAllAsFlow().distinctUntilChanged(),
            diffusionHistoryRepository.history().distinctUntilChanged(),
            hasDownloadAvailableUseCase(),
        ) { templateEntity, condensedPlayerStateEntity, downloadPodcastEntities, diffusionHistoryEntities, hasDownloadAvailable ->
            emit(
                TemplateResult(
                    templateEntity = templateEntity,
                    stationEntities = stationEntities,
                    condensedPlayerStateEntity = condensedPlayerStateEntity,
                    downloadPodcastEntities = downloadPodcastEntities,
                    diffusionHistoryEntities = diffusionHistoryEntities,
                    serverDeltaMillis = serverClockRepository.offsetMillis,
                    hasDownloadAvailable = hasDownloadAvailable,
                ),
            )
        }.collect()
    }.flowOn(coroutineDispatcherProvider.io)

    // Maps a brand id to the index of its station in the station list. recordBrandPosition writes
    // it, and each CondensedPlayerState gets a copy.
    private val brandPositions = mutableMapOf<String, Int>()

    // A module takes part in refreshing only when it has a next refresh time; a null time leaves
    // it as the template served it.
    private fun hasBackground(it: TemplateModule) = it.nextRefreshEpochSecond != null

    private fun withBackgrounds(
        modules: List<TemplateModule>,
        backgrounds: Map<String, Float>,
    ): List<TemplateModule> = if (backgrounds.isNotEmpty()) {
        // Modules are weighted by their brand. Modules without a weight get a null key, which
        // sorts last when descending. The sort is stable, so equal weights keep template order;
        // for example, weights {B=5, A=2} put B before A, followed by unweighted modules.
        modules.sortedByDescending { backgrounds[(it as? TemplateItemBrand)?.entry?.brandId] }
    } else {
        // With no weights, the order is left exactly as served.
        modules
    }

    // Only a diffusion that has an id and is live or a replay updates the map; anything else,
    // including null, leaves earlier positions in place. For stations [A with brand b1, B with
    // brand b2] and a live diffusion whose id is B, brand b2 is stored at position 1.
    private fun recordBrandPosition(
        stations: List<Station>,
        msgOrPlayerState: Diffusion?,
    ) {
        if (msgOrPlayerState?.id() != null && (msgOrPlayerState.isLive() || msgOrPlayerState.isReplay())) {
            // Matches the diffusion id against station ids; a station with no brand or no brand id
            // records nothing.
            val station = stations.firstOrNull { it.id == msgOrPlayerState.id() }
            if (station?.brand?.id != null) {
                // The position is the station's place in the stored station list.
                brandPositions[station.brand.id] = stations.indexOf(station)
            }
            return
        }
    }

    // Turns player metadata into a CondensedPlayerState stream, updating brand positions for each
    // value before it is emitted.
    private fun getCondensedPlayerState(
        stations: List<Station>,
    ): Flow<CondensedPlayerState> {
        // transformLatest cancels a live diffusion's metadata collection as soon as a new player
        // state arrives, so it never outlives that diffusion.
        // Nothing is playing until the player reports metadata: null stands for that, so the page
        // is not held back by the combine above.
        val data = playerRepository.liveMetadata()
            .onStart { emit(null) }
            .distinctUntilChanged()
            .transformLatest { entity ->
                if (entity != null && entity.isLive()) {
                    // Live diffusions are refreshed with their metadata
                    playerRepository
                        .liveMetadata()
                        .distinctUntilChanged()
                        .collect { emit(it) }
                } else {
                    // Non-live values, including the starting null, pass through once.
                    emit(entity)
                }
            }
        return data.map { entity ->
            recordBrandPosition(stations, entity)
            // toMap copies the shared map, so positions written later do not change a state
            // already emitted.
            CondensedPlayerState(entity, brandPositions.toMap())
        }
    }

    // Swaps each module for the refreshed module with the same id, keeping template order; modules
    // not refreshed yet stay as served.
    private fun applyBackgrounds(
        modules: List<TemplateModule>,
        backgrounds: Map<String, TemplateModule>,
    ): List<TemplateModule> = modules.map {
        backgrounds[it.id] ?: it
    }

    // Chooses the analytics sent with the page. For the id checked below, the analytics become a
    // map of brand tracking names by position. Otherwise, the first selected station's link is
    // copied into list analytics.
    private fun getTemplateAnalyticsEntity(
        analytics: HybridRecommendationAnalyticsEntity?,
        modules: List<TemplateModule>,
        brands: List<BrandDto>,
    ): HybridRecommendationAnalyticsEntity? {
        return if (analytics?.id == "ecran_home_directs") {
            // Brands come in module order, each only once. Modules for brands X, Y, X give
            // position_chaine_1 = X's tracking name and position_chaine_2 = Y's. Modules whose
            // brand id matches no known brand are skipped, so the numbering has no gaps.
            val brandEntitiesWeighted = modules.asSequence()
                .mapNotNull { module ->
                    (module as? TemplateItemBrand)?.let { item ->
                        brands.firstOrNull { it.id == item.entry.brandId }
                    }
                }
                .distinct()
                .toList()

            MapContent(
                analytics.id,
                buildMap {
                    brandEntitiesWeighted.forEachIndexed { index, brand ->
                        put("position_chaine_" + (index + 1), brand.trackingName)
                    }
                },
            )
        } else {
            // Only the first selected station module counts, even if several are selected.
            val station = modules
                .filterIsInstance<TemplateItemStation>()
                .firstOrNull { it.isSelected }
            // Only ListContent analytics take the station fields. With a selected station, any
            // other analytics type gives null here; without one, the analytics are returned
            // unchanged.
            if (station != null && analytics?.id != null) {
                (analytics as? ListContent)?.copy(
                    stationId = station.link?.stationId,
                    stationIsLive = station.link?.stationIsLive,
                    stationTitle = station.link?.stationTitle,
                )
            } else {
                analytics
            }
        }
    }

    // Emits null when the page cannot be fetched, the template once when nothing needs refreshing,
    // or else a new template after every refreshed module.
    private fun getTemplateEntityAsFlow(
        templatePage: TemplatePage,
        stationEntities: List<Station>,
    ): Flow<TemplateWithItems?> {
        // The one-slot buffer with DROP_OLDEST lets the refresh loop run ahead of a slow
        // collector, which then gets only the newest template.
        val data = flow {
            val deviceId = getKirbyDeviceIdUseCase()
            val isHybridRecommendationEnabled = isHybridRecommendationEnabledUseCase()
            val templateEntity = templateRepository.getTemplate(
                templatePage,
                deviceId,
                isHybridRecommendationEnabled,
            )
            // Emitting null lets the combine in invoke still produce a result for a missing page.
            if (templateEntity == null) {
                emit(null)
            } else {
                // Only modules with a refresh time are refreshed through getTemplateModuleUseCase;
                // if there are none, the template is emitted once as it is.
                val modules = templateEntity.items.filter(::hasBackground)
                if (modules.isEmpty()) {
                    emit(templateEntity)
                } else {
                    // Distinct brands of all known stations, passed to every module refresh and
                    // used to resolve brand ids.
                    val brandEntities = stationEntities.asSequence()
                        .mapNotNull { it.brand }
                        .distinct()
                        .toList()

                    // Weighting applies only when every template item is a brand module; a single
                    // other item disables reordering.
                    val hasOnlyBrands = templateEntity
                        .items
                        .all { it is TemplateItemBrand }

                    val weightedBrandIds = if (hasOnlyBrands) {
                        getWeightedMainStationIds(templateEntity, brandEntities)
                    } else {
                        emptyMap()
                    }
                    // Weights for the station ids named by brand lists and brand entries, given to
                    // every module refresh.
                    val radioBackgrounds = getRadioBackgrounds(templateEntity)
                    val refreshedModules = mutableMapOf<String, TemplateModule>()

                    // merge runs every module refresh at once, so modules arrive in completion
                    // order, not template order.
                    modules
                        .map { module ->
                            getTemplateModuleUseCase.getTemplateModule(
                                templatePage,
                                module,
                                brandEntities,
                                radioBackgrounds,
                                deviceId,
                                templateEntity.analytics?.id,
                                isHybridRecommendationEnabled,
                            )
                        }
                        .merge()
                        .collect { module ->
                            refreshedModules[module.id] = module
                            // Built from the full template each time, so each emission holds every
                            // module refreshed so far. With modules M1 and M2, the first emission
                            // carries only whichever finished first, and the second carries both.
                            val items = applyBackgrounds(templateEntity.items, refreshedModules)
                            // The analytics are computed from the items before brand reordering,
                            // so their positions follow template order.
                            emit(
                                templateEntity
                                    .withItems(
                                        if (hasOnlyBrands) withBackgrounds(items, weightedBrandIds) else items,
                                        getTemplateAnalyticsEntity(
                                            templateEntity.analytics,
                                            items,
                                            brandEntities,
                                        ),
                                    ),
                            )
                        }
                }
            }
        }
            .buffer(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        return data
    }

    // Asks the user profile for weights of the brand modules' brand ids, in template order.
    // Duplicates are passed as they are, and brand modules whose id matches no known brand are
    // left out.
    private suspend fun getWeightedMainStationIds(
        templateEntity: TemplateWithItems,
        brands: List<BrandDto>,
    ): Map<String, Float> {
        val mainDirectSlugs = templateEntity.items
            .mapNotNull {
                when (it) {
                    is TemplateItemBrand -> {
                        brands.firstOrNull { brand ->
                            brand.id == it.entry.brandId
                        }?.id
                    }
                    else -> null
                }
            }
            .toList()
        // Weights come back keyed by brand id. Ids that match no brand are dropped.
        val weights = userProfileRepository.getWeightedBrandIds(mainDirectSlugs)
        return buildMap {
            for ((brandSlug, weight) in weights) {
                brands.firstOrNull { it.id == brandSlug }?.id?.let { put(it, weight) }
            }
        }
    }

    // Collects station ids from brand lists and brand entries, each only once thanks to the set.
    private suspend fun getRadioBackgrounds(
        templateEntity: TemplateWithItems,
    ): Map<String, Float> {
        val radioBackgroundIds = mutableSetOf<String>()
        for (item in templateEntity.items) {
            when (item) {
                is TemplateItemBrandList -> {
                    radioBackgroundIds.addAll(item.brands.map { it.stationId })
                }
                is TemplateItemBrand.TemplateItemBrandEntries -> {
                    radioBackgroundIds.addAll(item.entries.map { it.stationId })
                }
                else -> Unit
            }
        }

        // With no ids, the repository is not called and an empty map is returned.
        return when (radioBackgroundIds.isNotEmpty()) {
            false -> emptyMap()
            true -> userProfileRepository.getWeightedStationIds(radioBackgroundIds)
        }
    }

    // Pairs the current diffusion, or null when nothing plays, with a snapshot of brandPositions.
    // The field named radioBackgrounds holds those brand ids mapped to station indices.
    data class CondensedPlayerState(
        val playerStateEntity: Diffusion?,
        val radioBackgrounds: Map<String, Int>,
    )

    // One snapshot of everything the page needs; the list fields come from the download and
    // history repositories with their element types left open.
    data class TemplateResult(
        val templateEntity: TemplateWithItems?,
        val stationEntities: List<Station>,
        val condensedPlayerStateEntity: CondensedPlayerState,
        val downloadPodcastEntities: List<*>,
        val diffusionHistoryEntities: List<*>,
        val serverDeltaMillis: Long,
        val hasDownloadAvailable: Boolean,
    ) {
        /** What the page reports when it is viewed. */
        val hybridRecommendationAnalytics: HybridRecommendationAnalyticsEntity?
            get() = templateEntity?.analytics
    }
}
