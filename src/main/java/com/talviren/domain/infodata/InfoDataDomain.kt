/*
 * Builds and caches per-station info data from step timelines, and serves the entry for the
 * current server time. The station id flow rebuilds the InfoDataRepository, so the cache starts
 * empty and is replaced whenever the station list changes. A StepTimelineChangeEvent from the
 * EventBus triggers a timeline fetch for each listed station through StepDomain. Each fetched
 * section becomes an InfoDataDto through InfoDataDto.Builder, and the results replace that
 * station's stored entries. An InfoDataChangedEvent then names the stations that were updated.
 */
package com.talviren.domain.infodata

import clock.ServerClockRepository
import com.talviren.android.cruiserapi.livedata.model.StepTimelineSection
import com.talviren.domain.exception.DomainException
import com.talviren.domain.infodata.enums.DataType
import com.talviren.domain.infodata.exception.InfoDataTimelineDomainException
import com.talviren.domain.infodata.model.InfoDataDto
import com.talviren.domain.station.model.StationType
import com.talviren.domain.utils.extension.launchOnDispatcher
import com.talviren.domain.utils.CoroutineDispatcherProvider
import infodataevent.InfoDataChangedEvent
import infodatastore.InfoDataRepository
import javax.inject.Inject
import javax.inject.Singleton
import com.talviren.util.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.talviren.domain.station.model.StationDto
import com.talviren.domain.station.repository.StationRepository
import com.talviren.echoes.core.domain.step.StepDomain
import stepevent.StepTimelineChangeEvent

@Singleton
class InfoDataDomain @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val eventBus: EventBus,
    private val stationRepository: StationRepository,
    private val stepDomain: StepDomain,
    private val serverClockRepository: ServerClockRepository
) {

    /**
     * Stays null until the station id flow first emits, so before that getInfoDataDto returns null
     * and onEvent stores nothing; each later emission discards all stored entries by creating a
     * new repository.
     */
    private var infoDataRepository: InfoDataRepository? = null

    init {
        // Registration is what lets EventBus deliver StepTimelineChangeEvent to onEvent; without
        // it the cache is never filled.
        eventBus.register(this)

        coroutineDispatcherProvider.launchOnDispatcher {
            stationRepository.observeStationIds().collect {
                infoDataRepository = InfoDataRepository(it, 16)
            }
        }
    }

    /**
     * Depths 1 to 3 of the section feed the builder, and the station-derived title, subtitle and
     * webradio link are passed as fallbacks; an unknown station falls through to
     * getFallbackInfoDataDto.
     */
    private fun createInfoDataDto(
        stationId: String,
        stepTimelineSection: StepTimelineSection
    ): InfoDataDto? {
        return stationRepository.findStation(stationId)?.let { stationDto ->
            InfoDataDto.Builder(stationDto).build(
                stepTimelineSection.startTime,
                stepTimelineSection.endTime,
                stepTimelineSection.getStepByDepth(1),
                stepTimelineSection.getStepByDepth(2),
                stepTimelineSection.getStepByDepth(3),
                getStationTitle(stationDto),
                getStationSubtitle(stationDto),
                getWebradioLink(stationDto)
            )
        } ?: getFallbackInfoDataDto(stationId)
    }

    /**
     * Only webradio stations supply a link; every other type yields null.
     */
    private fun getWebradioLink(stationDto: StationDto) =
        when (stationDto.type) {
            StationType.WEBRADIO -> stationDto.webradioLink
            else -> null
        }

    private fun getStationSubtitle(stationDto: StationDto): String? {
        return when (stationDto.type) {
            StationType.WEBRADIO -> null
            else -> stationDto.name?.takeIf { it.isNotEmpty() } ?: stationDto.name
        }
    }

    /**
     * Webradio stations use the station name as title, others use the program title; the subtitle
     * rule is the reverse, so a webradio entry has no subtitle.
     */
    private fun getStationTitle(stationDto: StationDto): String? {
        return when (stationDto.type) {
            StationType.WEBRADIO -> stationDto.name
            else -> stationDto.programTitle
        }
    }

    /**
     * Info data built from the station alone, without any timeline step.
     */
    fun getFallbackInfoDataDto(stationId: String): InfoDataDto? {
        // Uses id -1, TALK type and zero times, so this entry never matches an id computed by the
        // builder from real steps.
        return stationRepository.findStation(stationId)?.let { stationDto ->
            InfoDataDto(id = -1,
                dataType = DataType.TALK,
                showKind = null,
                title = getStationTitle(stationDto),
                subtitle = getStationSubtitle(stationDto),
                description = null,
                linkUrls = null,
                authors = null,
                nextDisplayLabel = null,
                imageId = null,
                imageUrl = getWebradioLink(stationDto),
                startTime = 0L,
                endTime = 0L,
                diffusionId = null,
                diffusionTitle = null,
                diffusionDate = null,
                diffusionStepOneId = null,
                diffusionStepOneStartTime = 0L,
                diffusionStepOneEndTime = 0L,
                showId = null,
                trackId = null,
                showTitle = null,
                serieId = null,
                serieTitle = null,
                showTalvirenCategory = null)
        }
    }

    fun getInfoDataDto(stationId: String): InfoDataDto? {
        return try {
            // The server clock is in milliseconds and the repository is queried in seconds, e.g.
            // 12_345_678 ms becomes 12_345 s after integer division.
            infoDataRepository?.getInfoDataDto(stationId, serverClockRepository.currentTimeMillis() / 1000)
        } catch (e: InfoDataTimelineDomainException) {
            ErrorLogger.log("getInfoDataDto for stationId $stationId :  ${e.message}")
            null
        }
    }

    /**
     * ASYNC mode runs this on a background thread, so the blocking timeline requests below do not
     * hold up the poster.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: StepTimelineChangeEvent) {
        ErrorLogger.log("onEvent: $event")

        if (event.stationIds.isNullOrEmpty()) {
            ErrorLogger.log("OnStepTimelineChangeEvent do nothing, no station concerned.")
            return
        }

        val atTime = (serverClockRepository.currentTimeMillis() / 1000)
        val stationConcerned: MutableList<String> = mutableListOf()
        event.stationIds?.forEach { stationId ->
            try {
                // Asks for up to 10 sections before the current time and 5 after it.
                val nbPasts = 10
                val nbFutures = 5
                val response = stepDomain.getTimelineResponse(stationId, atTime, nbPasts, nbFutures)
                if (response == null) {
                    return@forEach
                }
                // A response with no current, past or future sections is skipped, leaving that
                // station's stored data untouched.
                if (response.atTime == null && response.pasts.isNullOrEmpty() && response.futures.isNullOrEmpty()) {
                    ErrorLogger.log("Cannot get stepTimelineSection for stationId : $stationId at time: $atTime")
                    return@forEach
                }
                val infoDataDtos = mutableListOf<InfoDataDto?>()
                // Each past entry is inserted at index 0, so their order is reversed: pasts [A, B,
                // C] end up as [C, B, A] ahead of the current and future entries.
                response.pasts.forEach { pastStepTimelineSection ->
                    createInfoDataDto(stationId, pastStepTimelineSection)?.let { infoDataDto ->
                        infoDataDtos.add(0, infoDataDto)
                    }
                }

                response.atTime?.let { stepTimelineSection ->
                    infoDataDtos.add(createInfoDataDto(stationId, stepTimelineSection))
                }

                response.futures.forEach { nextStepTimelineSection ->
                    createInfoDataDto(stationId, nextStepTimelineSection)?.let { infoDataDto ->
                        infoDataDtos.add(infoDataDto)
                    }
                }

                // Old entries are cleared only when something new was built, so a station whose
                // sections all failed to map keeps its previous data.
                if (infoDataDtos.isNotEmpty()) {
                    infoDataRepository?.clear(stationId)
                    infoDataRepository?.store(stationId, *infoDataDtos.toTypedArray())
                    stationConcerned.add(stationId)
                }
            } catch (e: DomainException) {
                // Catching per station lets a failure for one station leave the others in the loop
                // unaffected.
                ErrorLogger.log("Cannot update infoDataDto for stationId : $stationId : ${e.message}")
            }
        }
        // Posted even when no station was updated, with an empty list in that case.
        eventBus.post(InfoDataChangedEvent(stationId = stationConcerned))
    }
}
