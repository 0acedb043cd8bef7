/*
 * Turns one template module into a Flow that keeps re-fetching it from TemplateRepository on the
 * schedule the server sends. getTemplateModule sends brand items through a locale check built on
 * UserProfileRepository, and all other modules go straight to the refresh loop in
 * getFlowForModule. Each pass of that loop waits the delay from getRefreshDelay, which compares
 * the server time in seconds with the local clock plus the server clock offset. It then calls
 * refreshModule and emits the result after sorting it by station weight. A null delay ends the
 * loop and completes the flow.
 */
package com.talviren.domain.template.usecase

import kotlin.time.Duration
import kotlin.time.toDuration
import logging.FreshLogger
import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant
import serverclock.ServerClockRepository
import java.time.Instant
import java.time.temporal.ChronoUnit
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.template.model.TemplateContentDisplayTypeEntity
import com.talviren.domain.template.model.TemplateItemBrandEntry
import com.talviren.domain.template.model.TemplateModule
import com.talviren.domain.template.model.TemplatePage
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemBrandGroup.TemplateItemBrand
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemBrandGroup.TemplateItemBrand.TemplateItemBrandStations
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemBrandGroup.TemplateItemBrandList
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemBrandGroup.TemplateItemSelectLocale
import com.talviren.domain.template.model.TemplateModule.TemplateItemContent.TemplateItemGroup.TemplateItemStation
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import templates.TemplateRepository
import templates.TemplateRepository.RefreshResult
import com.talviren.domain.userprofile.UserProfileRepository

/**
 * Combines the template, server clock, clock and user profile sources into refreshing module flows
 * for a template page.
 */
class GetTemplateModuleUseCase @Inject constructor(
    private val templateRepository: TemplateRepository,
    private val serverClockRepository: ServerClockRepository,
    private val clock: Clock,
    private val userProfileRepository: UserProfileRepository,
) {
    /**
     * Chooses the flow by module type; only a TemplateItemBrand can need a user-selected locale,
     * so every other module is refreshed with no extra request parameters.
     */
    fun getTemplateModule(
        templatePage: TemplatePage,
        moduleEntity: TemplateModule,
        brandEntities: List<BrandDto>,
        weightedStationIds: Map<String, Float>,
        profileId: String?,
        sessionId: String?,
        shouldGetActiveLiveDate: Boolean,
    ): Flow<TemplateModule> {
        return when (moduleEntity) {
            is TemplateItemBrand -> {
                getFlowForLiveCardModule(
                    templatePage,
                    moduleEntity,
                    brandEntities,
                    weightedStationIds,
                    profileId,
                    sessionId,
                    shouldGetActiveLiveDate,
                )
            }

            else -> {
                getFlowForModule(
                    templatePage,
                    moduleEntity,
                    null,
                    weightedStationIds,
                    profileId,
                    sessionId,
                    shouldGetActiveLiveDate,
                )
            }
        }
    }

    /**
     * This method handles "Select Locale" module display for brands that need it.
     * If user has not selected any locale yet for this brand, it will show a "Select Locale" module item.
     * Otherwise, everything is normal and we display brand stations.
     */
    private fun getFlowForLiveCardModule(
        page: TemplatePage,
        brand: TemplateItemBrand,
        brandEntities: List<BrandDto>,
        weightedStationIds: Map<String, Float>,
        profileId: String?,
        sessionId: String?,
        shouldGetActiveLiveDate: Boolean,
    ): Flow<TemplateModule> {
        // Find brand entry for current brand item
        val brandEntity = brandEntities.find { it.mainStationId == brand.entry.mainStationId }

        // Return the brand id only if the found brand entry has local stations
        val brandId = brandEntity?.let { if (it.localStationIds.isNullOrEmpty()) null else it.id }

        // A non-null brandId means the matching BrandDto has at least one local station; when no
        // BrandDto matches, or it has no local stations, the module refreshes like any other.
        return if (brandId != null) {
            // Get User selected locale
            userProfileRepository.observeLocaleStationId(brandId).flatMapLatest { selectedLocale ->
                FreshLogger.info(
                    "User selected locale = [$selectedLocale] for brand = [$brandId]",
                )
                // flatMapLatest cancels the inner flow for the previous locale whenever the
                // observed locale changes, so an old refresh loop never keeps emitting alongside
                // the new one.
                if (selectedLocale == null) {
                    // Display SelectLocaleModule for the given brand
                    FreshLogger.debug(
                        "Displaying 'Select Locale' card for brand " +
                            "$brandId because no locale selected for it",
                    )
                    // The Select Locale item is emitted once and does not refresh; it is replaced
                    // only when the observed locale becomes non-null.
                    flowOf(
                        TemplateItemSelectLocale(
                            moduleId = brand.id,
                            title = null,
                            icon = brand.icon,
                            displayType = TemplateContentDisplayTypeEntity.COLUMN,
                            nextRefreshEpochSecond = brand.nextRefreshEpochSecond,
                            mainStationId = brand.entry.mainStationId,
                            brandId = brand.entry.brandId,
                        ),
                    )
                } else {
                    FreshLogger.info("User selected a locale for this brand, let's refresh the module ASAP")
                    // The locale goes to the API keyed by brand, for example brand "b1" with
                    // locale "s9" gives {"local[b1]" to "s9"}.
                    val params = mapOf(("local[$brandId]" to selectedLocale))
                    getFlowForModule(
                        page,
                        brand,
                        params,
                        weightedStationIds,
                        profileId,
                        sessionId,
                        shouldGetActiveLiveDate,
                    )
                }
            }
        } else {
            getFlowForModule(
                page,
                brand,
                null,
                weightedStationIds,
                profileId,
                sessionId,
                shouldGetActiveLiveDate,
            )
        }
    }

    /**
     * This method is in charge of refreshing the given [module].
     * The method waits for [nextRefreshEpochSecond] which was fetched from the API.
     * When [nextRefreshEpochSecond] delay is elapsed, it calls again the API and emits again the refreshed module.
     */
    private fun getFlowForModule(
        page: TemplatePage,
        module: TemplateModule,
        params: Map<String, String>?,
        weightedStationIds: Map<String, Float>,
        profileId: String?,
        sessionId: String?,
        shouldGetActiveLiveDate: Boolean,
    ) = flow {
        // The flow is cold, so nothing is delayed or fetched until it is collected, and each
        // collector runs its own loop.
        FreshLogger.info("Module id = [${module.id}] needs to be refreshed ASAP")

        var hasBeenRefreshed = false
        // If the starting module has a null nextRefreshEpochSecond, the loop never runs and the
        // flow completes without emitting, not even the module it was given.
        var refreshDelay: Duration? = getRefreshDelay(module.nextRefreshEpochSecond)
        while (refreshDelay != null) {
            FreshLogger.info(
                "Waiting $refreshDelay " +
                    "for module id = [${module.id}], type = ${module::class.java.simpleName}",
            )
            // The first emission also comes only after this wait, unless the delay is
            // Duration.ZERO.
            delay(refreshDelay)
            FreshLogger.info(
                "Waiting done for module id = [${module.id}], type = ${module::class.java.simpleName}",
            )

            // The active-live flag is sent only for a live TemplateItemStation; for any other
            // module the repository receives null.
            val shouldGetActiveLiveData = if (module is TemplateItemStation && module.isLive) {
                shouldGetActiveLiveDate
            } else {
                null
            }
            val result =
                templateRepository.refreshModule(
                    templatePage = page,
                    moduleId = module.id,
                    moduleData = params,
                    deviceId = profileId,
                    reservationId = sessionId,
                    shouldGetActiveLiveDate = shouldGetActiveLiveData,
                )

            val refreshedModule = when (result) {
                is RefreshResult.Success -> {
                    // The next wait is read from the freshly fetched module, not the starting one,
                    // so the server can change or stop the schedule on every response.
                    refreshDelay = getRefreshDelay(result.module.nextRefreshEpochSecond)
                    FreshLogger.info(
                        "Refreshed module [${result::class.java.simpleName}, " +
                            "${module.id}] is good, let's display it...",
                    )
                    hasBeenRefreshed = true
                    result.module
                }

                is RefreshResult.Failure.HttpError -> {
                    FreshLogger.warning(
                        "Module id = [${module.id}] http call failed, " +
                            "retrying in ${RetryDelay.get()}...",
                    )
                    // An HTTP failure keeps the loop alive and retries after RetryDelay.get().
                    refreshDelay = RetryDelay.get()
                    // Before the first success, the module passed in is emitted as a fallback;
                    // after a success nothing is emitted, so collectors keep the last good module.
                    if (!hasBeenRefreshed) {
                        FreshLogger.warning(
                            "Initial refreshing of module with id ${module.id} failed ! " +
                                "Displaying 'default' module",
                        )
                        module // display default module
                    } else {
                        null
                    }
                }

                is RefreshResult.Failure.ParseError -> {
                    FreshLogger.error("Module id = [${module.id}] can't be parsed ! Abort refreshing...")
                    // A parse failure stops the refresh loop for good, and the flow completes
                    // after the optional fallback emission below.
                    refreshDelay = null
                    if (!hasBeenRefreshed) {
                        FreshLogger.warning(
                            "Initial refreshing of module with id ${module.id} failed ! " +
                                "Displaying 'default' module",
                        )
                        module // display default module
                    } else {
                        null
                    }
                }
            }
            // A null result skips the emit but not the loop, so waiting continues with whatever
            // refreshDelay was set above.
            refreshedModule?.let { emit(sortModuleByWeights(it, weightedStationIds)) }
        }
    }

    /**
     * API refresh information on how long each module is good for.
     * This method is going to return the max between the duration left and the [RetryDelay] delay.
     * Might return [Duration.ZERO], which means, refresh instantly
     */
    private fun getRefreshDelay(nextRefreshEpochSecond: Long?): Duration? = when (nextRefreshEpochSecond) {
        // A null refresh time ends the refresh loop, because the while condition in
        // getFlowForModule checks for null.
        null -> {
            // no refresh date, abort refresh
            FreshLogger.warning("nextRefreshEpochSecond for module is null ! Abort refreshing...")
            null
        }

        // Zero is taken as "refresh now" and is the only case that skips the RetryDelay floor.
        0L -> {
            Duration.ZERO
        }

        else -> {
            val refreshInstant = Instant.ofEpochSecond(nextRefreshEpochSecond)
            // The local clock is corrected by the server clock offset so it can be compared with
            // the server-issued epoch second.
            val currentInstant = clock.now().toJavaInstant().plusMillis(serverClockRepository.offsetMillis)
            // Example: a refresh time of 1000 s with a corrected now of 990.5 s gives 9500 ms; a
            // refresh time already in the past gives a negative value, which the maxOf below
            // raises to RetryDelay.get().
            val nextDelay = ChronoUnit.MILLIS.between(currentInstant, refreshInstant).toDuration(DurationUnit.MILLISECONDS)
            // return the max between nextDelay and retryDelay
            maxOf(nextDelay, RetryDelay.get())
        }
    }

    /**
     * Only brand lists and brand-station lists are reordered; copy returns a new module with the
     * sorted list and leaves the input untouched, and other module types pass through as they are.
     */
    private fun sortModuleByWeights(
        module: TemplateModule,
        weights: Map<String, Float>,
    ): TemplateModule = when (module) {
        is TemplateItemBrandList -> module.copy(
            brands = module.brands.sortedWith(WeightedStationComparator(weights)),
        )

        is TemplateItemBrandStations -> module.copy(
            stations = module.stations.sortedWith(WeightedStationOrderComparator(weights)),
        )

        else -> module
    }

    /**
     * Comparator used to sort brand list by descending station weight
     */
    class WeightedStationComparator(private val weights: Map<String, Float>) : Comparator<TemplateItemBrandEntry> {
        /**
         * Swapping o1 and o2 reverses the order, and compareValues ranks null below any value, so
         * entries whose stationId has no weight sort last; with weights a=0.8 and b=0.2 and c
         * missing, the result is a, b, c, and ties keep their order because sortedWith is stable.
         */
        override fun compare(o1: TemplateItemBrandEntry, o2: TemplateItemBrandEntry) =
            compareValues(weights[o2.stationId], weights[o1.stationId]) // desc
    }

    /**
     * Sorts brand stations by descending weight with the same rules as WeightedStationComparator,
     * including unweighted stations last.
     */
    class WeightedStationOrderComparator(private val weights: Map<String, Float>) : Comparator<TemplateItemBrandEntry> {
        override fun compare(o1: TemplateItemBrandEntry, o2: TemplateItemBrandEntry) =
            compareValues(weights[o2.stationId], weights[o1.stationId]) // desc
    }
}
