/*
 * Koin module for the alarm domain that registers the system Clock and TimeZone as singletons and
 * every alarm use case as a factory, so each injection builds a new use case while the time
 * sources stay shared.
 */
package app.di8

import app.alarm2.AlarmFactory
import app.alarm3.AddAlarmUseCase
import app.alarm3.AlarmEnabler
import app.alarm3.AlarmListBuilder
import app.alarm3.AlarmSoundStarter
import app.alarm3.BuildAlarmUseCase
import app.alarm3.CancelNotificationUseCase
import app.alarm3.ConditionalDismissAlarm
import app.alarm3.CreateAlarm
import app.alarm3.DismissAlarm
import app.alarm3.GetSortedAlarmsUseCase
import app.alarm3.ObserveSortedAlarms
import app.alarm3.RemoveAlarm
import app.alarm3.RingtoneLoader
import app.alarm3.ScheduleNextAlarm
import app.alarm3.StopRingtone
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The alarm domain: its use cases over the ports (ItemRepositoryPort, AlarmPort, NotificationPort,
 * VolumePort, RingtonePlayerRepository) that the alarm modules bind.
 */
object AppModule {
    val module: Module = module {
        single<Clock> { Clock.System }
        // The single caches this value on first resolution, so calculators built after a change of
        // the device time zone still get the zone captured then.
        single<TimeZone> { TimeZone.currentSystemDefault() }
        factory(definition = AlarmTimeCalculatorFactory())
        factory(definition = FindEnabledAlarmFactory())
        // factoryOf resolves every constructor parameter by type from the graph, so a new
        // constructor parameter on any of these classes needs a matching definition in the loaded
        // modules.
        factoryOf(::AlarmFactory)
        factoryOf(::BuildAlarmUseCase)
        factoryOf(::AlarmListBuilder)
        factoryOf(::GetSortedAlarmsUseCase)
        factoryOf(::ObserveSortedAlarms)
        factoryOf(::ScheduleNextAlarm)
        factoryOf(::CreateAlarm)
        factoryOf(::RemoveAlarm)
        factoryOf(::AddAlarmUseCase)
        factoryOf(::AlarmEnabler)
        factoryOf(::CancelNotificationUseCase)
        factoryOf(::StopRingtone)
        factoryOf(::DismissAlarm)
        factoryOf(::ConditionalDismissAlarm)
        factoryOf(::AlarmSoundStarter)
        factoryOf(::RingtoneLoader)
    }
}
