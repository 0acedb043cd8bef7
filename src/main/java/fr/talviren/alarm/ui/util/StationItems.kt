/*
 * Helpers for station lists: findStationIndex returns the first station whose customValue matches,
 * turning the -1 from indexOfFirst into defaultIndex, and the binder sets a station's icon
 * resource.
 */
package fr.talviren.alarm.ui.util

import android.widget.ImageView
import fr.talviren.alarm.ui.model.StationItemDto

/**
 * Index of the station whose customValue matches, or defaultIndex when none does.
 */
fun List<StationItemDto>.findStationIndex(customValue: String, defaultIndex: Int): Int =
    indexOfFirst { it.customValue == customValue }.takeIf { it >= 0 } ?: defaultIndex

/**
 * Shows a station's icon, as the station spinner's rows do.
 */
object StationImageBinder {
    fun bind(imageView: ImageView, station: StationItemDto) {
        imageView.setImageResource(station.iconResId)
    }
}
