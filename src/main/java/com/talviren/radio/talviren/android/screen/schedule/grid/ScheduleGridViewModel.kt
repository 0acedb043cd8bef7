/*
 * Builds the schedule grid screen state for one station. The uiStateLiveData block reads the
 * current time from the injected clock and turns four consecutive days into labelled DayItem
 * ranges. It pairs these with brand data from the station looked up by params.stationId. The
 * companion's shared formatters produce the labels, and trackScheduleDayView separately reports
 * the shown day tab to analytics.
 */
package com.talviren.radio.talviren.android.screen.schedule.grid

import androidx.annotation.ColorInt
import clock.ScheduleGridClock
import com.talviren.domain.analytic.usecase.schedulegrid.TrackScheduleGridScreenUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import com.talviren.domain.station.GetStationByIdUseCase

class ScheduleGridViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<ScheduleGridViewModel.Params, ScheduleGridViewModel.ScheduleGridDependencies>(provider) {

    /**
     * Emits one ScheduleGridUiModel; now is read once so every day item is compared with the same
     * reference instant.
     */
    val uiStateLiveData = asLiveData {
        val now = dependencies.scheduleGridClock.now()
        // From two days before today up to tomorrow
        val dayItems = (-2 until 2).map { dayOffset ->
            now.plusDays(dayOffset.toLong()).toDayItem(now)
        }
        // A missing station throws IllegalStateException carrying the requested id, so emit is
        // never reached.
        val station = dependencies.getStationByIdUseCase(params.stationId)
            ?: error("Can't get station by id = [ ${params.stationId} ]")
        // initialItemIndex stays correct only while the range starts at -2, which makes offset 0
        // the third element; changing the range means updating it.
        emit(
            ScheduleGridUiModel(
                stationId = station.id,
                programGridWebsiteUrl = station.brand.websiteUrl,
                brandPrimaryColor = station.brand.primaryColorInt,
                dayItems = dayItems,
                // Index of today in dayItems
                initialItemIndex = 2,
            ),
        )
    }

    /**
     * Labels depend on calendar date, not time of day. Today gets the localized today string plus
     * weekday and day number, for example "Tue 14" in an English locale. Other days get a short
     * weekday and the bare day of month.
     */
    private fun ZonedDateTime.toDayItem(referenceDate: ZonedDateTime): DayItem = DayItem(
        title =
        if (toLocalDate() == referenceDate.toLocalDate()) {
            applicationContext.getString(R.string.schedule_grid_today)
        } else {
            // Short weekday names that end with a period in some locales lose it, for example
            // "mar." becomes "mar".
            format(dayOfWeekFormatter).removeSuffix(".")
        },
        subtitle =
        if (toLocalDate() == referenceDate.toLocalDate()) {
            format(dayWithNumberFormatter)
        } else {
            format(dayOfMonthFormatter)
        },
        contentDescription = format(fullDateFormatter),
        startTime = withHour(0).withMinute(0).withSecond(0).withNano(0),
        endTime = withHour(23).withMinute(59).withSecond(59).withNano(999),
    )

    fun trackScheduleDayView(dayOfWeek: Int) {
        // Position -1 is dropped without tracking; any other value is sent as tabPosition from a
        // coroutine started by launchOnDefault.
        when (dayOfWeek) {
            -1 -> return
            else -> launchOnDefault {
                dependencies.trackScheduleGridScreen(
                    TrackScheduleGridScreenUseCase.ScheduleGridAnalytic.ViewScreen(
                        tabPosition = dayOfWeek,
                        stationId = params.stationId,
                    ),
                )
            }
        }
    }

    data class Params(val stationId: String)

    class ScheduleGridDependencies @Inject constructor(
        val scheduleGridClock: ScheduleGridClock,
        val getStationByIdUseCase: GetStationByIdUseCase,
        val trackScheduleGridScreen: TrackScheduleGridScreenUseCase,
    )

    data class ScheduleGridUiModel(
        val stationId: String,
        val programGridWebsiteUrl: String?,
        @ColorInt val brandPrimaryColor: Int,
        val dayItems: List<DayItem>,
        val initialItemIndex: Int,
    )

    data class DayItem(
        val title: String,
        val subtitle: String,
        val contentDescription: String,
        val startTime: ZonedDateTime,
        val endTime: ZonedDateTime,
    )

    companion object {
        /**
         * Patterns are built without an explicit Locale, so they use the default locale at the
         * time the class is initialized.
         */
        private val dayOfWeekFormatter = DateTimeFormatter.ofPattern("eee")
        private val dayWithNumberFormatter = DateTimeFormatter.ofPattern("eee d")
        private val dayOfMonthFormatter = DateTimeFormatter.ofPattern("d")
        private val fullDateFormatter = DateTimeFormatter.ofPattern("eeee d MMMM")
    }
}
