/*
 * Builds a screen's template stream. invoke reads the stations and the template once per
 * collection, then combines a template stream, a player-state stream and three repository streams.
 * The template stream waits for each refreshable module's first result, swaps refreshed modules in
 * by id, sorts by brand weight when the screen asks for it, and rebuilds the analytics brand list
 * from the final order. The player stream records the brand position for every state and pairs it
 * with the backgrounds held at that moment. The server clock delta is read anew for each combined
 * result.
 */
package com.talviren.domain.template.usecase

import com.talviren.util.ErrorLogger
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.domain.template.model.TemplateModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.talviren.domain.station.Station
import th.Diffusion
import ui.TemplateWithItems

/**
 * Builds the screen's template data by combining the template, player state, downloads, diffusion
 * history and download availability into one `TemplateResult` stream.
 */
class GetTemplateUseCase constructor(
    private val templateRepository: TemplateRepositoryContract,
    private val stationsRepository: StationRepositoryContract,
    private val brandsRepository: BrandRepositoryContract,
    private val podcastsRepository: PodcastRepositoryContract,
    private val playerRepository: RadioPlayerRepository,
    private val radioBackgroundsRepository: RadioBackgroundsRepositoryContract,
    private val serverClockRepository: ServerClockRepository,
) {
    /**
     * Read from the repository on every access, so each player state carries the backgrounds
     * current at that moment.
     */
    private val radioBackgrounds: Map<String, RadioBackground>
        get() = radioBackgroundsRepository.backgrounds

    /**
     * One combined snapshot: stationEntities is the same list in every result of a collection,
     * while the other fields follow their streams.
     */
    data class TemplateResult(
        val templateEntity: TemplateWithItems,
        val stationEntities: List<Station>,
        val condensedPlayerStateEntity: CondensedPlayerState,
        val downloadPodcastEntities: List<Download>,
        val diffusionHistoryEntities: List<DiffusionEntity>,
        val serverDeltaMillis: Long,
        val hasDownloadAvailable: Boolean,
    )

    /**
     * A plain class, so equality is by identity, and two instances with equal fields still differ.
     */
    class CondensedPlayerState(
        val playerStateEntity: Diffusion,
        val radioBackgrounds: Map<String, RadioBackground>,
    )

    operator fun invoke(
        screen: Screen,
    ): Flow<TemplateResult> = flow {
        /**
         * Runs when the flow is collected, not when invoke is called, and again on each new
         * collection; a failure here ends the flow before anything is emitted.
         */
        val stationEntities = stationsRepository.getAllStations()
        val templateEntity = templateRepository.getTemplateById(screenId = screen.id)
        /**
         * `combine` emits nothing until each of the five flows has emitted at least once. After
         * that, any new value from one of them produces a new result. Stations and the template
         * are fetched once per collection.
         */
        combine(
            getTemplateEntityAsFlow(
                templateEntity = templateEntity,
                stationEntities = stationEntities,
                sortByWeight = screen.sortByWeight,
                brandWeights = brandsRepository.getBrandWeights(),
            ),
            getCondensedPlayerState(templateModules = templateEntity.modules),
            podcastsRepository.getDownloadedPodcasts(),
            playerRepository.diffusionHistory,
            podcastsRepository.hasDownloadAvailable,
        ) { template, condensedPlayerState, downloadPodcastEntities, diffusionHistoryEntities, hasDownloadAvailable ->
            emit(
                TemplateResult(
                    templateEntity = template,
                    stationEntities = stationEntities,
                    condensedPlayerStateEntity = condensedPlayerState,
                    downloadPodcastEntities = downloadPodcastEntities,
                    diffusionHistoryEntities = diffusionHistoryEntities,
                    serverDeltaMillis = serverClockRepository.getDeltaMillis(),
                    hasDownloadAvailable = hasDownloadAvailable,
                )
            )
        }.collect()
    }

    /**
     * The player stream is re-emitted inside flow and then mapped, so recording and the
     * backgrounds read happen once per player state, in the order the states arrive.
     */
    private fun getCondensedPlayerState(
        templateModules: List<TemplateModule>,
    ): Flow<CondensedPlayerState> = flow<Diffusion> {
        // The brand position is recorded for every player state before it is passed downstream.
        playerRepository.playerState.collect { emit(it) }
    }.map { playerState ->
        recordBrandPositionOf(templateModules, playerState)
        CondensedPlayerState(
            playerStateEntity = playerState,
            radioBackgrounds = radioBackgrounds,
        )
    }

    private fun recordBrandPositionOf(templateModules: List<TemplateModule>, playerState: Diffusion) {
        // Receives the template's full module list, not only the refreshed modules, together with
        // the raw player state.
        playerRepository.recordBrandPosition(templateModules, playerState)
    }

    private fun getTemplateEntityAsFlow(
        templateEntity: TemplateWithItems,
        stationEntities: List<Station>,
        sortByWeight: Boolean,
        brandWeights: Map<String, Float>,
    ): Flow<TemplateWithItems> = flow {
        // One brand per station, with duplicates kept: two stations of brand B put B in twice,
        // which is harmless because the analytics lookup takes the first match.
        val brandEntities = stationEntities.asSequence().map { it.brand }.toList()
        // refreshedModules only ever holds modules from refreshModules, and each emission below is
        // triggered by one of them.
        val refreshableModules = templateEntity.modules.filter { it.isRefreshable }
        // Keyed by id, so a later module with the same id replaces the earlier one. With
        // refreshable modules A and B, the arrival of A waits, B emits, and a new A emits again
        // with the latest of both.
        val refreshedModules = mutableMapOf<String, TemplateModule>()
        templateRepository.refreshModules(refreshableModules).collect { module ->
            refreshedModules[module.id] = module
            // Emit only once every refreshable module has delivered its initial data
            if (refreshableModules.all { refreshedModules.containsKey(it.id) }) {
                ErrorLogger.log("All refreshable modules are refreshed ! Sending them downstream...")
                // Sorting runs on the template's own modules on every emission, and only then are
                // refreshed modules swapped in by id, which keeps the sorted order.
                val modules = replaceRefreshedModules(
                    if (sortByWeight) sortModulesByWeight(templateEntity.modules, brandWeights) else templateEntity.modules,
                    refreshedModules,
                )
                // The analytics are rebuilt from the final module order, so their brand list
                // follows the modules as emitted.
                emit(
                    templateEntity.copy(
                        modules = modules,
                        analytics = getTemplateAnalyticsEntity(templateEntity.analytics, modules, brandEntities),
                    )
                )
            } else {
                ErrorLogger.log(
                    "Some modules are still querying initial data, waiting for them... refreshableModules = " +
                        "$refreshableModules, refreshedModules = $refreshedModules"
                )
            }
        }
    }

    /**
     * sortedByDescending is stable, so modules of equal weight keep their template order; weights
     * A 2.0, B 0.5 and C absent give A, B, C.
     */
    private fun sortModulesByWeight(
        modules: List<TemplateModule>,
        brandWeights: Map<String, Float>,
    ): List<TemplateModule> = modules.sortedByDescending { module ->
        if (module !is TemplateModule.Content.Brand.Live) {
            // When sorting is on, every module must be a brand live module, or the whole flow
            // fails.
            throw IllegalStateException("Unknown sortable module : " + module.javaClass.simpleName)
        }
        // A brand missing from `brandWeights` gives null, which sorts below any weight, so those
        // modules end up last.
        brandWeights[module.live.brandId]
    }

    /**
     * A module without a refreshed match stays as it is, and a refreshed module whose id is not in
     * the list is dropped.
     */
    private fun replaceRefreshedModules(
        modules: List<TemplateModule>,
        refreshedModules: Map<String, TemplateModule>,
    ): List<TemplateModule> = modules.map { refreshedModules[it.id] ?: it }

    /**
     * Returns a copy of the analytics in which only the brands are replaced; every other field is
     * carried over.
     */
    private fun getTemplateAnalyticsEntity(
        templateAnalytics: TemplateAnalyticsEntity,
        modules: List<TemplateModule>,
        brandEntities: List<BrandEntity>,
    ): TemplateAnalyticsEntity {
        // Brands are listed in module order, one per brand live or program module. A brand matches
        // by its own id or by a related id, and the first match wins. Modules with no matching
        // brand add nothing.
        val brandEntitiesWeighted = modules.asSequence().mapNotNull { module ->
            when (module) {
                is TemplateModule.Content.Brand.Live -> brandEntities.firstOrNull { brandEntity ->
                    brandEntity.id == module.live.brandId || brandEntity.relatedBrandIds.contains(module.live.brandId)
                }
                is TemplateModule.Content.Brand.Program -> brandEntities.firstOrNull { brandEntity ->
                    brandEntity.id == module.brandId || brandEntity.relatedBrandIds.contains(module.brandId)
                }
                else -> null
            }
        }.toList()
        return templateAnalytics.copy(brands = brandEntitiesWeighted)
    }
}
