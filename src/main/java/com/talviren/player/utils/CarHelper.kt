/*
 * Answers car-related questions for the media session: whether a caller is the Android Auto app,
 * whether the device is in car UI mode, and which skip slots to reserve.
 * getAutomotiveReservationSlots derives the reservation from playback state. Its result is the
 * setting that setSlotReservationFlags writes into session extras.
 */
package com.talviren.player.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.talviren.player.playback.model.configuration.PlayerConfiguration
import com.talviren.player.playback.isLive

/**
 * Android Auto / Automotive helpers: caller package check, car UI mode and the session extras that
 * reserve the skip slots of the car media template.
 */
object CarHelper {

    private const val AUTO_APP_PACKAGE_NAME = "com.google.android.projection.gearhead"
    private const val SLOT_RESERVATION_SKIP_TO_NEXT =
        "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT"
    private const val SLOT_RESERVATION_SKIP_TO_PREV =
        "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS"

    /** Which skip slots the car UI keeps free for custom actions. */
    data class AutoSlotReservationSetting(
        val reserveSkipToPrevious: Boolean = true,
        val reserveSkipToNext: Boolean = true,
    )

    /**
     * Exact, case-sensitive match, so a null package is never valid.
     */
    fun isValidCarAppAutoPackage(packageName: String?): Boolean = AUTO_APP_PACKAGE_NAME == packageName

    fun isCarUiMode(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // A missing UiModeManager makes the null-aware call yield null, which never equals the car
        // mode type, so the result is false.
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    /**
     * Both keys are written every time, so a false setting overwrites an earlier true in the same
     * Bundle.
     */
    fun setSlotReservationFlags(extras: Bundle, setting: AutoSlotReservationSetting) {
        extras.putBoolean(SLOT_RESERVATION_SKIP_TO_PREV, setting.reserveSkipToPrevious)
        extras.putBoolean(SLOT_RESERVATION_SKIP_TO_NEXT, setting.reserveSkipToNext)
    }

    /**
     * A slot is kept free when the matching skip action cannot be offered: no next/previous in the
     * configuration, the ends of the queue, or a live stream that is not time-shifted behind.
     */
    fun getAutomotiveReservationSlots(
        configuration: PlayerConfiguration,
        mediaType: Int,
        isTimeShiftLiveDelayed: Boolean,
        isFirstInQueue: Boolean,
        isLastInQueue: Boolean,
    ): AutoSlotReservationSetting {
        // Skipping is possible only when the configuration enables next and previous and the media
        // is not a live stream without a time-shift delay. Example: an enabled configuration with
        // live media that is not delayed gives false, so both slots are reserved. The same stream
        // delayed gives true, and on the first queue item only the previous slot is reserved.
        val skipEnabled = configuration.nextPrevActionEnable && !(mediaType.isLive() && !isTimeShiftLiveDelayed)
        return AutoSlotReservationSetting(
            reserveSkipToPrevious = !skipEnabled || isFirstInQueue,
            reserveSkipToNext = !skipEnabled || isLastInQueue,
        )
    }
}
