/*
 * Models media analytics events as a closed hierarchy: every Media event carries one shared
 * MediaData record through commonData, and only Aod adds a duration, seek positions and an
 * autoplay flag. Being data classes, two events with equal fields compare equal.
 */
package com.talviren.analytics.kirby

import com.talviren.analytics.AnalyticAction

/**
 * A Kirby media event: live, timeshift or AOD playback, with the fields common to all three.
 */
sealed class KirbyEvent : AnalyticAction.Operation() {

    data class MediaData(
        val userUuid: String?,
        val mediaLabel: String?,
        val diffusionId: String?,
        val diffusionName: String?,
        val showId: String?,
        val showName: String?,
        val channelName: String?,
        val stationId: Int,
        val webRadioId: String?,
        val eventType: String,
    )

    sealed class Media : KirbyEvent() {
        abstract val commonData: MediaData

        data class Live(override val commonData: MediaData) : Media()

        data class Timeshift(override val commonData: MediaData) : Media()

        /**
         * Duration and positions may be null, while autoPlay must always be given.
         */
        data class Aod(
            override val commonData: MediaData,
            val durationSec: Int?,
            val seekFromPositionInSec: Int?,
            val currentPlayerPositionInSec: Int?,
            val seekToPositionInSec: Int?,
            val autoPlay: Boolean,
        ) : Media()
    }
}
