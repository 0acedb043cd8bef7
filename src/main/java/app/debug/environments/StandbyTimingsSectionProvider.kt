/*
 * Builds a one-item list with a debug switch that shows and changes a flag through FlagReader and
 * FlagWriter.
 */
package app.debug.environments

import org.koin.core.component.KoinComponent
import config2.FlagReader
import config2.FlagWriter

class StandbyTimingsSectionProvider: KoinComponent {
    fun getSections(): List<SwitchUiModel> {
        // isChecked is read once, when the list is built, so a new call is needed to show later
        // changes to the flag.
        return listOf(
            SwitchUiModel(
                label = "Standby Timings",
                isChecked = getKoin().get<FlagReader>().isEnabled,
                onCheckedChange = getKoin().get<FlagWriter>()::setEnabled
            )
        )
    }
}
