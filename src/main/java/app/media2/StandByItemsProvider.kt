/*
 * Picks the stand-by duration presets: the seconds list when test durations are enabled, otherwise
 * the minutes list.
 */
package app.media2

import app.di10.StandByConfiguration
import domain.StandByItemsSource

class StandByItemsProvider(private val standByConfiguration: StandByConfiguration) :
    StandByItemsSource {
    override fun getItems() =
        if (standByConfiguration.enableTestDurations) DurationPresets.seconds else DurationPresets.minutes
}
