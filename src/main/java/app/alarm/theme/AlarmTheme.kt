package app.alarm.theme

import T.O0_2
import androidx.compose.runtime.Composable
import configuration.AlarmConfiguration
import configuration.AlarmConfigurationProvider
import org.koin.compose.koinInject

/**
 * Each access resolves the provider through Koin and calls provide() again. The accessor must be
 * read inside a composition.
 */
internal val O0_2.alarmTypography: AlarmTypography
    @Composable
    get() = getAlarmConfiguration().typography

internal val O0_2.alarmSpacing: AlarmSpacing
    @Composable
    get() = getAlarmConfiguration().spacing

internal val O0_2.alarmColors: AlarmColors
    @Composable
    get() = getAlarmConfiguration().colors

// Configuration de l'alarme fournie par Koin
@Composable
private fun getAlarmConfiguration(): AlarmConfiguration =
    koinInject<AlarmConfigurationProvider>().provide()
