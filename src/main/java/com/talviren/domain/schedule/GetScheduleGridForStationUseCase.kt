package com.talviren.domain.schedule

import clock.Clock
import com.talviren.domain.exception.DomainException
import com.talviren.domain.utils.extension.orFalse
import diffusion.DiffusionEntity
import com.talviren.domain.expression.ExpressionRepository
import com.talviren.domain.history.DiffusionHistoryRepository
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged
import playback.PlaybackHelper
import com.talviren.domain.player.repository.PlayerRepository
import resource.DataResource
import scheduleday.ScheduleDayRepository
import scheduleitem.ScheduleDayItemEntity
import scheduleitem.ScheduleDayItemEntityMapper
import com.talviren.domain.station.Station
import com.talviren.domain.station.repository.StationRepository

/**
 * Returns the schedule grid for a given station between two dates, including playback metadata.
 *
 * This use case merges schedule data from [ScheduleDayRepository] with contextual data such as:
 * - the current diffusion from the player,
 * - historical diffusion info (via [DiffusionHistoryRepository]),
 * - expressions (via [ExpressionRepository]).
 *
 * It also includes the [Station] of the requested station.
 *
 * ### Invoke Result:
 * - `Success` → a [GetScheduleGridForStationWrapper] holding the sorted list of [ScheduleDayItemEntity] and the station
 * - `Failure` → emitted when the station is missing or data retrieval fails
 * - `Empty` → when no diffusions are returned within the specified date range
 *
 * @param stationRepository - Provides station metadata.
 * @param scheduleDayRepository - Provides schedule diffusion data for a date range.
 * @param playerRepository - Provides the currently active diffusion (if any).
 * @param diffusionHistoryRepository - Provides historical diffusion data.
 * @param expressionRepository - Provides the expressions matched to each diffusion.
 * @param clockRepository - Provides the current time passed to the mapper.
 * @param scheduleDayItemEntityMapper - Maps raw diffusion data into schedule day item entities.
 * @param playbackHelper - Decides whether the current diffusion is attached to live items.
 *
 * @see ScheduleDayRepository
 * @see ScheduleDayItemEntity
 * @see ExpressionRepository
 */
class GetScheduleGridForStationUseCase @Inject constructor(
    private val stationRepository: StationRepository,
    private val scheduleDayRepository: ScheduleDayRepository,
    private val playerRepository: PlayerRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val expressionRepository: ExpressionRepository,
    private val clockRepository: Clock,
    private val scheduleDayItemEntityMapper: ScheduleDayItemEntityMapper,
    private val playbackHelper: PlaybackHelper,
) {

    /**
     * Pairs the mapped items with the station they were built for, so callers get both from one
     * emission.
     */
    data class GetScheduleGridForStationWrapper(
        val results: List<ScheduleDayItemEntity>,
        val stationEntity: Station,
    )

    /**
     * Cold flow: the schedule is fetched again on each collection, and combine emits only once
     * every source has emitted at least once.
     */
    operator fun invoke(
        stationId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        zoneId: ZoneId,
        pageNumber: Int? = null,
        pageSize: Int? = null,
    ): Flow<DataResource<GetScheduleGridForStationWrapper>> =
        combine(
            flowOf(stationRepository.getById(stationId)),
            getScheduleForStation(
                stationId = stationId,
                startTime = startTime,
                endTime = endTime,
                pageNumber = pageNumber,
                pageSize = pageSize,
            ),
            playerRepository.getPlayerStateAsFlow().distinctUntilChanged(),
            diffusionHistoryRepository.history().distinctUntilChanged(),
            expressionRepository.getExpressions().distinctUntilChanged(),
        ) { station, schedule, currentDiffusionJson, diffusionHistory, expressions ->
            when {
                // Checked before the station, so an empty schedule gives Empty even when the
                // station is missing.
                schedule.isEmpty() -> {
                    DataResource.Empty
                }

                station == null -> {
                    val message =
                        "Something went wrong while retrieving schedule startTime = [ $startTime ] for stationId = [ $stationId ]"
                    DataResource.Failure(DomainException(message))
                }

                else -> {
                    // Clock read and mapping run again on every combined emission, so a player,
                    // history or expression change also refreshes "now".
                    val results = buildSortedSchedule(
                        schedule = schedule,
                        stationEntity = station,
                        zoneId = zoneId,
                        startTime = startTime,
                    ).map { scheduleItem ->
                        fun DiffusionEntity?.updateIfMatched(): DiffusionEntity? {
                            // Matching is by diffusion id; history and expressions take the first
                            // entry with that id, and the diffusion counts as playing only when the
                            // player's current item has the same id.
                            return this?.copy(
                                playback = diffusionHistory.firstOrNull { id == it.id },
                                isPlaying = currentDiffusionJson?.uuid == id,
                                isFavorite = expressions
                                    .firstOrNull { id == it.id }
                                    ?.isFavorite
                                    .orFalse(),
                            )
                        }

                        // Updates the nested diffusions only; the item's own diffusionWrapper is
                        // updated separately below.
                        fun ScheduleDayItemEntity.ScheduleDayItemWithDiffusionEntity.updateDiffusionListIfMatched() =
                            copy(diffusions = diffusions.map { it.copy(diffusionWrapper = it.diffusionWrapper?.updateIfMatched()) })

                        when (scheduleItem) {
                            is ScheduleDayItemEntity.ScheduleDayLiveItemEntity -> {
                                // Live items get both the nested diffusions updated and the live
                                // slot filled.
                                scheduleItem.copy(
                                    diffusions = scheduleItem.diffusions
                                        .map { it.copy(diffusionWrapper = it.diffusionWrapper?.updateIfMatched()) },
                                    live = currentDiffusionJson.takeIf {
                                        // live stays null whenever the player is not on this station.
                                        playbackHelper.isDiffusionPlaying(stationId)
                                    },
                                )
                            }

                            is ScheduleDayItemEntity.ScheduleDayItemWithDiffusionEntity -> {
                                // The second copy starts from the list-updated item, so both the
                                // nested list and the top-level wrapper end up matched.
                                scheduleItem
                                    .updateDiffusionListIfMatched()
                                    .copy(
                                        diffusionWrapper = scheduleItem.diffusionWrapper
                                            ?.updateIfMatched(),
                                    )
                            }
                        }
                    }

                    DataResource.Success(
                        GetScheduleGridForStationWrapper(
                            results = results,
                            stationEntity = station,
                        ),
                    )
                }
            }
        }.catch { e ->
            emit(
                DataResource.Failure(
                    DomainException(
                        "Something went wrong while retrieving schedule startTime = [ $startTime ] for stationId = [ $stationId ]",
                        e,
                    ),
                ),
            )
        }

    private fun buildSortedSchedule(
        schedule: List<DiffusionEntity>,
        stationEntity: Station,
        zoneId: ZoneId,
        startTime: ZonedDateTime,
    ): List<ScheduleDayItemEntity> {
        // Read once so every item of this emission is built against the same instant.
        val now = clockRepository.currentTimeMillis()
        // sortedWith is stable, so items with equal start times keep the mapper's order.
        return scheduleDayItemEntityMapper
            .map(
                diffusions = schedule,
                station = stationEntity,
                currentTimeZoneId = zoneId,
                currentTimeMilli = now,
                epochSecondsToday = startTime.toInstant().epochSecond,
            )
            .sortedWith(StartTimeComparator())
    }

    /**
     * Emits one list and completes; combine keeps reusing it while the other sources change.
     */
    private fun getScheduleForStation(
        stationId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        pageNumber: Int?,
        pageSize: Int?,
    ): Flow<List<DiffusionEntity>> = flow {
        // The repository is called inside the builder, so the call happens per collection and its
        // exceptions reach the catch in invoke.
        emit(
            scheduleDayRepository(
                stationId = stationId,
                startTime = startTime,
                endTime = endTime,
                pageNumber = pageNumber,
                pageSize = pageSize,
            ),
        )
    }
}
