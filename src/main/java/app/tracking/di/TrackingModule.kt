/*
 * Declares a Koin module that builds the alarm screens' view models and UI mappers. Every entry is
 * a factory, so each lookup creates a new instance, and AlarmViewModel gets its own PlayerReducer
 * and state mapper. Both view models receive a fresh CoroutineScope on a SupervisorJob, so one
 * failed child coroutine does not cancel the others.
 */
package app.tracking.di

import alarm.presentation.AlarmSnoozeViewModel
import alarm.presentation.AlarmViewModel
import alarm.screen.PlayerReducer
import alarm.uimapper.AlarmEditUiModelMapper
import alarm.uimapper.AlarmEventUiModelMapper
import alarm.uimapper.AlarmListUiModelMapper
import alarm.uimapper.AlarmStateUiModelMapper
import app.alarm2.AlarmFactory
import app.alarm3.AddAlarmUseCase
import app.alarm3.ConditionalDismissAlarm
import app.alarm3.CreateAlarm
import app.alarm3.DismissAlarm
import app.alarm3.ObserveSortedAlarms
import app.alarm3.RemoveAlarm
import app.alarm3.RingtoneLoader
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

val TrackingModule = module {
    factory<PlayerReducer> {
        PlayerReducer()
    }
    factory<AlarmStateUiModelMapper> {
        AlarmStateUiModelMapper(get<AlarmEditUiModelMapper>(), get<AlarmListUiModelMapper>(), get<AlarmFactory>())
    }
    factory<AlarmEditUiModelMapper> {
        AlarmEditUiModelMapper()
    }
    factory<AlarmListUiModelMapper> {
        AlarmListUiModelMapper(get<AlarmFactory>(), get<Clock>(), get<TimeZone>())
    }
    factory<AlarmEventUiModelMapper> {
        AlarmEventUiModelMapper()
    }
    factory<AlarmViewModel> {
        // The scope names no dispatcher, so coroutines launched in it run on Dispatchers.Default
        // unless a launch gives one.
        AlarmViewModel(
            CoroutineScope(SupervisorJob()),
            get<ObserveSortedAlarms>(),
            get<RingtoneLoader>(),
            get<CreateAlarm>(),
            get<RemoveAlarm>(),
            get<AlarmStateUiModelMapper>(),
            get<PlayerReducer>(),
        )
    }
    // Resolve with a String parameter, for example parametersOf(alarmId); a lookup without it
    // fails when params.get is called.
    factory<AlarmSnoozeViewModel> { params ->
        AlarmSnoozeViewModel(
            CoroutineScope(SupervisorJob()),
            get<AlarmEventUiModelMapper>(),
            get<DismissAlarm>(),
            get<ConditionalDismissAlarm>(),
            get<AddAlarmUseCase>(),
            alarmId = params.get<String>(),
        )
    }
}
