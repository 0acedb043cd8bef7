/*
 * Turns a screen dto into the property that the design-system play button draws: station colours,
 * listened progress in whole seconds, and the media kind, with progress always enabled.
 */
package com.talviren.radio.talviren.android.screen.show.adapter.viewholder

import androidx.core.content.ContextCompat
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleMediaType
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto

/**
 * Shows [dto]'s diffusion on the play button: its station's colour and how far it has been
 * listened (the button's progress is in seconds).
 */
fun DynamicProgressCircleButton.setProgressCircleScreenDto(dto: ProgressCircleScreenDto) {
    // Without a station, the button falls back to a fixed grey, and that one colour fills the
    // primary, dark and secondary slots alike.
    val color = ContextCompat.getColor(context, dto.refStation?.primaryColorResId ?: R.color.color_fix_grey_800)
    progressCircleProperty = DynamicProgressCircleProperty(
        playingItemId = dto.id,
        stationProperty = DynamicProgressCircleProperty.ProgressStationProperty(
            mainStationId = null,
            stationId = dto.refStation?.cruiserStation?.id.orEmpty(),
            primaryColorInt = color,
            primaryDarkColorInt = color,
            secondaryColorInt = color,
        ),
        diffusionHistoryProperty = dto.diffusionHistoryDto?.let {
            // Millis are truncated to whole seconds before the Int conversion: 90999 ms of 1800000
            // ms gives progress 90 of 1800. The default state holds only when the position is zero
            // and the diffusion is not completed, so a completed one at zero still shows as
            // listened. A dto with no history leaves this property null.
            DynamicProgressCircleProperty.ProgressDiffusionHistoryProperty(
                progress = (it.progressPositionInMillis / 1000).toInt(),
                progressMax = (it.durationInMillis / 1000).toInt(),
                isDefaultState = it.progressPositionInMillis == 0L && !it.hasBeenCompleted,
            )
        },
        playerStateProperty = null,
        mediaType = when (dto.mediaType) {
            // Only LIVE and AOD carry over; any other value of the dto's media type shows as
            // unavailable.
            ProgressCircleMediaType.LIVE -> DynamicProgressCircleProperty.ProgressCircleMediaType.LIVE
            ProgressCircleMediaType.AOD -> DynamicProgressCircleProperty.ProgressCircleMediaType.AOD
            else -> DynamicProgressCircleProperty.ProgressCircleMediaType.UNAVAILABLE
        },
        isProgressEnabled = true,
    )
}
