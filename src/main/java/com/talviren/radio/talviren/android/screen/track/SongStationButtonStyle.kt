/*
 * Styles a DynamicProgressCircleButton from a station item. Because the class is a function type,
 * an instance can be passed wherever a (DynamicProgressCircleButton) -> Unit is expected and is
 * then invoked on the button.
 */
package com.talviren.radio.talviren.android.screen.track

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton
import com.talviren.radio.talviren.android.R
import songs.SongStation

class SongStationButtonStyle(
    private val item: SongStation.Item,
) : (DynamicProgressCircleButton) -> Unit {

    /**
     * Both background states take the station's primary color and are left unchanged when
     * stationProperty is null. The icon is white in both states. The progress ring uses the
     * secondary color, or is transparent when no station is set.
     */
    override fun invoke(playerButton: DynamicProgressCircleButton) {
        playerButton.progressCircleProperty = item.progressProperty
        item.progressProperty?.stationProperty?.let {
            playerButton.setBackgroundColorWithoutProgress(it.primaryColorInt)
        }
        item.progressProperty?.stationProperty?.let {
            playerButton.setBackgroundColorWithProgress(it.primaryColorInt)
        }
        playerButton.setImageTintColorWithoutProgress(
            ContextCompat.getColor(playerButton.context, R.color.color_fix_white))
        playerButton.setImageTintColorWithProgress(
            ContextCompat.getColor(playerButton.context, R.color.color_fix_white))
        playerButton.setProgressColor(item.progressProperty?.stationProperty?.secondaryColorInt
            ?: Color.TRANSPARENT)
    }
}
