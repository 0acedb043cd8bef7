/*
 * Exposes the saved alarms to the alarm screen as a list of station items, lets the screen add a
 * new alarm, and reports alarm changes and screen views to analytics. All three use cases come
 * from the base view model's dependencies through the useCases getter. The list LiveData collects
 * the alarm flow and emits only on success. Tracking calls build their parameters on the caller's
 * thread, then send them from a coroutine on the default dispatcher.
 */
package com.talviren.radio.talviren.android.screen.alarm

import androidx.lifecycle.LiveData
import result.DataResult
import com.talviren.domain.alarm.usecase.GetAlarmsUseCase
import com.talviren.domain.analytic.usecase.TrackAlarmScreenUseCase
import com.talviren.domain.analytic.usecase.TrackAlarmScreenUseCase.AlarmUpdateAnalytics.AlarmUpdate
import com.talviren.domain.analytic.usecase.TrackAlarmScreenUseCase.AlarmUpdateAnalytics.AlarmUpdateAnalyticsData
import com.talviren.domain.analytic.usecase.TrackAlarmScreenUseCase.AlarmUpdateAnalytics.ScreenView
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import com.talviren.echoes.core.domain.alarm.usecase.AddNewAlarmUseCase
import com.talviren.radio.talviren.android.screen.alarm.mapper.StationItemMapper
import fr.talviren.alarm.ui.model.StationItemDto
import javax.inject.Inject

class AlarmsViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any?, AlarmsViewModel.AlarmUseCases>(provider) {

    private val useCases: AlarmUseCases
        get() = dependencies

    /**
     * Built on first use, so a view model that never receives alarms never creates the mapper.
     */
    private val stationItemUiMapper: StationItemMapper by lazy { StationItemMapper() }

    /**
     * Only Success results reach the screen, and each alarm becomes one StationItemDto; an empty
     * alarm list emits an empty list, which clears what is shown.
     */
    val stationListLiveData: LiveData<List<StationItemDto>> = asLiveData {
        useCases.getAlarms().collect { resource ->
            when (resource) {
                is DataResult.Success -> emit(resource.data.map { alarm -> stationItemUiMapper.from(alarm) })
                // Errors and loading states leave the current list as it is
                is DataResult.Failure -> Unit
                is DataResult.Error -> Unit
                is DataResult.Loading -> Unit
            }
        }
    }

    private fun createTrackingParams(
        radioId: String,
        hour: Int,
        minute: Int,
        days: List<Int>
    ): AlarmUpdateAnalyticsData {
        // The hour and minute become one time string, and the day list becomes one string, so the
        // analytics data carries text rather than numbers.
        val time = FormatDateUtils.formatTime(hour, minute)
        val alarmDays = FormatDateUtils.formatDaysList(days)
        return AlarmUpdateAnalyticsData(radioId, time, alarmDays)
    }

    fun addNewAlarm(hour: Int, minute: Int, days: List<Int>) {
        // The use case runs in a coroutine, so the caller returns before the alarm is stored.
        launch {
            useCases.addNewAlarm.exec(hour, minute, days, true)
        }
    }

    fun onAlarmTrack(
        event: AlarmTrackingEvent,
        stationId: String,
        hour: Int,
        minute: Int,
        days: List<Int>
    ) {
        // Parameters are formatted before launching, so the coroutine only picks the event type
        // and sends it.
        val params = createTrackingParams(stationId, hour, minute, days)
        launchOnDefault {
            with(useCases) {
                trackAlarmScreen.track(
                    when (event) {
                        AlarmTrackingEvent.CREATE -> AlarmUpdate.Create(params)
                        AlarmTrackingEvent.DELETE -> AlarmUpdate.Delete(params)
                        AlarmTrackingEvent.ENABLE -> AlarmUpdate.Enable(params)
                        AlarmTrackingEvent.DISABLE -> AlarmUpdate.Disable(params)
                    }
                )
            }
        }
    }

    fun trackScreenView() {
        launchOnDefault {
            // The screen view event carries no alarm parameters.
            useCases.trackAlarmScreen.track(ScreenView.AlarmScreen)
        }
    }

    /**
     * Injected as one unit and handed to the base view model, which returns it as dependencies.
     */
    class AlarmUseCases @Inject constructor(
        val getAlarms: GetAlarmsUseCase,
        val addNewAlarm: AddNewAlarmUseCase,
        val trackAlarmScreen: TrackAlarmScreenUseCase
    )

    /**
     * Each constant maps to exactly one AlarmUpdate subtype in onAlarmTrack.
     */
    enum class AlarmTrackingEvent {
        CREATE, DELETE, ENABLE, DISABLE
    }
}
