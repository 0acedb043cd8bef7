/*
 * Converts the old and new seek positions from milliseconds to whole seconds, then tracks a
 * SeekToEvent built from the extras' analytic properties. No event is sent when those properties
 * come back null.
 */
package com.talviren.radio.talviren.android.service.player.binder

import android.os.Bundle
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Tracks a seekTo event.
 */
fun AppRFPlayerAutoBinder.trackSeekTo(
    positionInMillis: Long,
    extras: Bundle,
    oldPositionInMillis: Long,
) {
    // Truncates toward zero, so 1999 ms gives 1 s.
    val positionInSec = positionInMillis.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()
    val oldPositionInSec = oldPositionInMillis.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()
    extras.getPlayerEventAnalyticProperties(positionInSec, oldPositionInSec, positionInSec)
        ?.let { properties ->
            getAppRFPlayerAutoBinderInterface().trackPlayerEventsUseCase.track(
                TrackPlayerEventsUseCase.PlayerEvent.SeekToEvent(properties),
            )
        }
}
