/*
 * Bundles a live programme's timing and colour and applies them to an AutoTimeProgressBar in one
 * call.
 */
package progressbar

import androidx.annotation.ColorInt
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar

/**
 * A live programme's progress on a card: its start and end (epoch seconds), the server clock's
 * delta (ms) and the bar's colour.
 */
data class AutoTimeProgressBarDto(
    val startTime: Long,
    val endTime: Long,
    val serverTimeDelta: Long,
    @ColorInt val progressColor: Int,
)

/** Runs the bar along the live programme of [property]. */
fun AutoTimeProgressBar.setProperty(property: AutoTimeProgressBarDto) {
    setProgressColor(property.progressColor)
    /**
     * Values are passed in the units the data class holds: seconds for start and end, milliseconds
     * for the delta.
     */
    setValuesForLive(property.startTime, property.endTime, property.serverTimeDelta)
}
