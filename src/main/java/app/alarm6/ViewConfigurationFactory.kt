/*
 * The method is Composable, so the configuration can be read only from within composition.
 */
package app.alarm6

import androidx.compose.runtime.Composable

/**
 * Gives the alarm screens their look from the host app's theme.
 */
interface ViewConfigurationFactory {
    @Composable
    fun provide(): AlarmViewConfiguration
}
