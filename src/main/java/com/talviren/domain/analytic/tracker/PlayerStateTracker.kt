/*
 * Turns a stream of player property snapshots into analytics events (start, reprise, pause, stop)
 * and sends them through an EventTracker. onPropertiesChanged compares each snapshot with
 * lastProperties to choose the event, then decides what to remember for the next call. For AOD
 * items it also reports a queue position relative to the first AOD started after positionOffset
 * was cleared. MediaProperties and PlayerStateTrackerMediaState describe the snapshot this flow
 * consumes.
 */
package com.talviren.domain.analytic.tracker

import com.talviren.domain.utils.extension.orZero
import javax.inject.Inject

/**
 * Tracks the state of the player and sends the matching analytics events.
 */
class PlayerStateTracker @Inject constructor(
    private val analyticPlayerStateTracker: EventTracker,
) {
    /**
     * Null means no media is treated as current, so the next PLAYING snapshot with any id goes
     * down the new-start path.
     */
    private var lastProperties: MediaProperties? = null

    // Queue position of the first started AOD, relative positions are computed from it
    private var positionOffset: Int? = null

    /**
     * Clearing the offset makes the next started AOD the new base for relative positions.
     */
    fun resetPositionOffset() {
        positionOffset = null
    }

    /**
     * With offset 3 and position 5 the result is 2; before any offset is set, the value falls back
     * through orZero.
     */
    private fun toRelativePosition(position: Int): Int = positionOffset?.let { offset -> position - offset }.orZero()

    @Synchronized
    fun onPropertiesChanged(properties: MediaProperties) {
        when (properties.state) {
            PlayerStateTrackerMediaState.PLAYING -> {
                // Advertisements send no event and leave lastProperties untouched, so playback
                // resumes against the pre-ad state.
                if (properties.isAdvertisement) {
                    return
                }
                // A time-shift ending or resuming on the same live id only sends a stop and clears
                // the memory, so the next PLAYING snapshot for that id counts as a fresh start.
                if (properties.isTimeShiftingEnded() || properties.isTimeShiftingResumed()) {
                    stopCurrentMedia()
                } else if (lastProperties?.state == PlayerStateTrackerMediaState.PAUSED) {
                    // Leaving a pause sends a reprise for AOD; for live it sends a reprise only
                    // while time-shifting both before and now, otherwise a start.
                    analyticPlayerStateTracker.trackEvent(
                        eventNameFor(properties),
                        properties,
                        relativePosition = properties.relativePositionOf(),
                    )
                    setLastProperties(properties)
                } else if (properties.id != lastProperties?.id) {
                    stopCurrentMedia()
                    analyticPlayerStateTracker.trackEvent(
                        MEDIA_START_EVENT,
                        properties,
                        relativePosition = properties.relativePositionOf(),
                    )
                    // The start above already computed its relative position, so the first AOD
                    // (say queue position 4) uses the fallback; afterwards the offset is 4 and an
                    // AOD at position 6 reports 2.
                    if (properties is MediaProperties.Aod && positionOffset == null) {
                        positionOffset = properties.queueItemPosition
                    }
                    setLastProperties(properties)
                }
            }
            PlayerStateTrackerMediaState.STOPPED -> {
                // The stop carries the previous id, since the stopping snapshot may not hold the
                // media that was playing.
                if (lastProperties.isActiveState()) {
                    analyticPlayerStateTracker.trackEvent(
                        MEDIA_STOP_EVENT,
                        properties,
                        mediaId = lastProperties?.id,
                        relativePosition = properties.relativePositionOf(),
                    )
                    setLastProperties(null)
                }
            }
            PlayerStateTrackerMediaState.PAUSED -> {
                // Repeated pause snapshots are ignored so one pause produces one event.
                if (lastProperties?.state == PlayerStateTrackerMediaState.PAUSED) {
                    return
                }
                // Pausing a live stream that is not time-shifting cannot resume in place, so it is
                // reported as a stop built from the remembered properties.
                val (event, finalProps) = properties.toStopOrPauseEvent()
                val relativePosition = finalProps.relativePositionOf()
                val finalState: PlayerStateTrackerMediaState?
                when (event) {
                    // A stop forgets the media and forces STOPPED into the event. A pause keeps
                    // the snapshot so the next PLAYING goes down the reprise branch.
                    MEDIA_STOP_EVENT -> {
                        setLastProperties(null)
                        finalState = PlayerStateTrackerMediaState.STOPPED
                    }
                    else -> {
                        finalState = null
                        setLastProperties(finalProps)
                    }
                }
                analyticPlayerStateTracker.trackEvent(
                    event,
                    finalProps,
                    mediaState = finalState,
                    relativePosition = relativePosition,
                )
            }
            PlayerStateTrackerMediaState.SKIPPING_TO_PREVIOUS,
            PlayerStateTrackerMediaState.SKIPPING_TO_NEXT,
            -> {
                // A skip closes the current media and stores the skipping snapshot; isActiveState
                // treats that state as inactive, so a following STOPPED sends nothing more.
                if (lastProperties != null) {
                    analyticPlayerStateTracker.trackEvent(
                        MEDIA_STOP_EVENT,
                        properties,
                        relativePosition = properties.relativePositionOf(),
                    )
                    setLastProperties(properties)
                }
            }
            PlayerStateTrackerMediaState.NONE -> {
                // do nothing
            }
        }
    }

    private fun eventNameFor(properties: MediaProperties): String = when (properties) {
        is MediaProperties.Aod -> MEDIA_REPRISE_EVENT
        is MediaProperties.Live -> if (properties.isTimeShifting()) MEDIA_REPRISE_EVENT else MEDIA_START_EVENT
    }

    /**
     * Returns the event name together with the properties that event should be sent with.
     */
    private fun MediaProperties.toStopOrPauseEvent(): Pair<String, MediaProperties> = when (this) {
        is MediaProperties.Aod -> MEDIA_PAUSE_EVENT to this
        is MediaProperties.Live ->
            if (isCurrentTimeShifting()) {
                MEDIA_PAUSE_EVENT to this
            } else {
                // Without remembered properties, the current snapshot is recast as plain live so
                // the stop does not report a time-shift.
                MEDIA_STOP_EVENT to (lastProperties ?: this.copy(mediaType = LIVE_MEDIA_TYPE, isTimeShifting = false))
            }
    }

    /**
     * Live media has no queue, so no relative position is sent.
     */
    private fun MediaProperties.relativePositionOf(): Int? = when (this) {
        is MediaProperties.Aod -> toRelativePosition(queueItemPosition)
        is MediaProperties.Live -> null
    }

    // The live is time shifting and was already time shifting before
    private fun MediaProperties.Live.isTimeShifting(): Boolean = isTimeShifting && isCurrentTimeShifting()

    /**
     * Null, stopped and skipping snapshots all count as inactive, so a STOPPED snapshot after them
     * sends nothing.
     */
    private fun MediaProperties?.isActiveState(): Boolean {
        return this != null &&
            state != PlayerStateTrackerMediaState.STOPPED &&
            state != PlayerStateTrackerMediaState.SKIPPING_TO_PREVIOUS &&
            state != PlayerStateTrackerMediaState.SKIPPING_TO_NEXT
    }

    /**
     * The new live snapshot is no longer time-shifting, the remembered one was, and both share the
     * same id.
     */
    private fun MediaProperties.isTimeShiftingEnded(): Boolean = (this as? MediaProperties.Live)?.isTimeShifting == false &&
        isCurrentTimeShifting() &&
        this.id == lastProperties?.id

    /**
     * Opposite of the check above: the new live snapshot is time-shifting, the remembered live one
     * was not, and the id is unchanged.
     */
    private fun MediaProperties.isTimeShiftingResumed(): Boolean = (this as? MediaProperties.Live)?.isTimeShifting == true &&
        (lastProperties as? MediaProperties.Live)?.isTimeShifting == false &&
        this.id == lastProperties?.id

    /**
     * Looks at the remembered snapshot, not the receiver, so it says whether the previous state
     * was time-shifting.
     */
    private fun isCurrentTimeShifting(): Boolean = (lastProperties as? MediaProperties.Live)?.isTimeShifting == true

    /**
     * Does nothing when nothing is remembered, which keeps repeated stops from producing duplicate
     * events.
     */
    private fun stopCurrentMedia() {
        val properties = lastProperties ?: return
        analyticPlayerStateTracker.trackEvent(
            MEDIA_STOP_EVENT,
            properties,
            mediaState = PlayerStateTrackerMediaState.STOPPED,
        )
        setLastProperties(null)
    }

    private fun setLastProperties(properties: MediaProperties?) {
        lastProperties = properties
    }

    /**
     * Sealed with two subclasses, so the when expressions over Live and Aod above need no else
     * branch.
     */
    sealed class MediaProperties {
        abstract val id: String
        abstract val state: PlayerStateTrackerMediaState
        abstract val mediaType: String
        abstract val brand: String
        abstract val stationId: Int
        abstract val station: String
        abstract val stationType: String
        abstract val showId: String?
        abstract val showTitle: String?
        abstract val serieTitle: String?
        abstract val diffusionId: String?
        abstract val diffusionTitle: String?
        abstract val playbackSpeed: Float
        abstract val isAdvertisement: Boolean
        abstract val isAodOfflineMediaSource: Boolean

        data class Live(
            override val mediaType: String,
            override val id: String,
            override val state: PlayerStateTrackerMediaState,
            override val brand: String,
            override val stationId: Int,
            override val station: String,
            override val stationType: String,
            override val showId: String?,
            override val showTitle: String?,
            override val serieTitle: String?,
            override val diffusionId: String?,
            override val diffusionTitle: String?,
            override val playbackSpeed: Float,
            override val isAdvertisement: Boolean,
            override val isAodOfflineMediaSource: Boolean = false,
            val isTimeShifting: Boolean,
            val stationTypeIsWebRadio: Boolean,
            val mainStationId: String?,
            val mainStationName: String?,
        ) : MediaProperties()

        /**
         * mediaType defaults to the AOD constant, and queueItemPosition feeds the relative
         * position sent with AOD events.
         */
        data class Aod(
            override val mediaType: String = AOD_MEDIA_TYPE,
            override val id: String,
            override val state: PlayerStateTrackerMediaState,
            override val brand: String,
            override val stationId: Int,
            override val station: String,
            override val stationType: String,
            override val showId: String?,
            override val showTitle: String?,
            override val serieTitle: String?,
            override val diffusionId: String?,
            override val diffusionTitle: String?,
            override val playbackSpeed: Float,
            override val isAdvertisement: Boolean,
            override val isAodOfflineMediaSource: Boolean,
            val showKind: String?,
            val diffusionDurationSec: Long?,
            val diffusionStartTime: Long?,
            val mediaCurrentPositionInMillis: Long,
            val queueItemPosition: Int,
        ) : MediaProperties()
    }

    /**
     * NONE is accepted by onPropertiesChanged but sends nothing and leaves the remembered state as
     * it is.
     */
    enum class PlayerStateTrackerMediaState {
        NONE,
        PLAYING,
        STOPPED,
        PAUSED,
        SKIPPING_TO_PREVIOUS,
        SKIPPING_TO_NEXT,
    }

    /**
     * Event names passed to trackEvent, plus the media type values used for live copies and the
     * AOD default.
     */
    companion object {
        private const val MEDIA_REPRISE_EVENT = "e:media_reprise"
        private const val MEDIA_START_EVENT = "e:media_start"
        private const val MEDIA_PAUSE_EVENT = "e:media_pause"
        private const val MEDIA_STOP_EVENT = "e:media_stop"
        private const val LIVE_MEDIA_TYPE = "live"
        private const val AOD_MEDIA_TYPE = "aod"
    }
}
