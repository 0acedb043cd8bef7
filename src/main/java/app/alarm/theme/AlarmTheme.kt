/*
 * Exposes the alarm typography, spacing and colors as composable extension properties on
 * MaterialTheme. Each read injects the ViewConfigurationFactory through Koin, calls provide() and
 * returns one part of that configuration, so it needs a composition and a Koin definition.
 */
package app.alarm.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.alarm6.AlarmViewConfiguration
import app.alarm6.ViewConfigurationFactory
import org.koin.compose.koinInject

internal val MaterialTheme.alarmTypography: AlarmTypography
    @Composable
    get() = getAlarmConfiguration().typography

internal val MaterialTheme.alarmSpacing: AlarmSpacing
    @Composable
    get() = getAlarmConfiguration().spacing

internal val MaterialTheme.alarmColors: AlarmColors
    @Composable
    get() = getAlarmConfiguration().colors

// Configuration de l'alarme fournie par Koin
@Composable
private fun getAlarmConfiguration(): AlarmViewConfiguration =
    koinInject<ViewConfigurationFactory>().provide()
