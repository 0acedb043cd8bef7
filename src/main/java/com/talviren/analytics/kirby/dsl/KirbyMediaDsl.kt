/*
 * Builds a KirbyEvent.Media from values set one at a time. Every setter except setAutoPlay accepts
 * a value only while its field is still null. build then checks the required fields, puts the
 * shared fields into a KirbyEvent.MediaData and wraps it according to the MediaType asked for.
 * Label and name setters pass their input through TextFormatter.sanitize before storing it.
 */
package com.talviren.analytics.kirby.dsl

import com.talviren.analytics.kirby.KirbyEvent
import com.talviren.analytics.utils.TextFormatter

class KirbyMediaDsl {
    /**
     * Fields shared by every media type; build copies them into KirbyEvent.MediaData, and only
     * stationId and eventType must be non-null there.
     */
    private var userUuid: String? = null
    private var mediaLabel: String? = null
    private var diffusionId: String? = null
    private var diffusionName: String? = null
    private var showId: String? = null
    private var showName: String? = null
    private var channelName: String? = null
    private var stationId: Int? = null
    private var webRadioId: String? = null
    private var eventType: String? = null

    /**
     * Fields only read when build is called with MediaType.AOD; for LIVE and TIMESHIFT they are
     * ignored.
     */
    private var durationSec: Int? = null
    private var seekFromPositionInSec: Int? = null
    private var currentPlayerPositionInSec: Int? = null
    private var seekToPositionInSec: Int? = null
    private var autoPlay: Boolean? = null

    fun setUserUuid(userUuid: String?) {
        // Set-once rule used by every guarded setter. A second call after a non-null value throws
        // IllegalArgumentException. A call with null leaves the field null, so a later call is
        // still accepted.
        require(this.userUuid == null) { "Media userUuid should only be specified once" }
        this.userUuid = userUuid
    }

    fun setMediaLabel(mediaLabel: String?) {
        require(this.mediaLabel == null) { "Media mediaLabel should only be specified once" }
        // The sanitized result is what gets stored, so the guard on a later call checks that
        // stored value, not the raw argument.
        this.mediaLabel = TextFormatter.sanitize(mediaLabel)
    }

    fun setDiffusionId(diffusionId: String?) {
        require(this.diffusionId == null) { "Media diffusionId should only be specified once" }
        this.diffusionId = diffusionId
    }

    fun setDiffusionName(diffusionName: String?) {
        require(this.diffusionName == null) { "Media diffusionName should only be specified once" }
        this.diffusionName = TextFormatter.sanitize(diffusionName)
    }

    fun setShowId(showId: String?) {
        require(this.showId == null) { "Media showId should only be specified once" }
        this.showId = showId
    }

    fun setShowName(showName: String?) {
        require(this.showName == null) { "Media showName should only be specified once" }
        this.showName = TextFormatter.sanitize(showName)
    }

    fun setChannelName(channelName: String?) {
        require(this.channelName == null) { "Media channelName should only be specified once" }
        this.channelName = channelName
    }

    fun setStationId(stationId: Int?) {
        require(this.stationId == null) { "Media stationId should only be specified once" }
        this.stationId = stationId
    }

    fun setWebRadioId(webRadioId: String?) {
        require(this.webRadioId == null) { "Media webRadioId should only be specified once" }
        this.webRadioId = webRadioId
    }

    fun setEventType(eventType: String?) {
        require(this.eventType == null) { "Media eventType should only be specified once" }
        this.eventType = eventType
    }

    fun setDurationSec(durationSec: Int?) {
        // Same set-once rule as the shared fields. The message prefix only changes to mark these
        // as AOD values.
        require(this.durationSec == null) { "Aod durationSec should only be specified once" }
        this.durationSec = durationSec
    }

    fun setSeekFromPositionInSec(seekFromPositionInSec: Int?) {
        require(this.seekFromPositionInSec == null) { "Aod seekFromPositionInSec should only be specified once" }
        this.seekFromPositionInSec = seekFromPositionInSec
    }

    fun setCurrentPlayerPositionInSec(currentPlayerPositionInSec: Int?) {
        require(this.currentPlayerPositionInSec == null) { "Aod currentPlayerPositionInSec should only be specified once" }
        this.currentPlayerPositionInSec = currentPlayerPositionInSec
    }

    fun setSeekToPositionInSec(seekToPositionInSec: Int?) {
        require(this.seekToPositionInSec == null) { "Aod seekToPositionInSec should only be specified once" }
        this.seekToPositionInSec = seekToPositionInSec
    }

    fun setAutoPlay(autoPlay: Boolean?) {
        // No set-once guard here, so repeated calls are allowed and the last value wins; only the
        // AOD branch of build reads it.
        this.autoPlay = autoPlay
    }

    /**
     * Reads the fields without clearing them, so the same builder can be built again, for example
     * with another MediaType. It throws IllegalArgumentException when stationId or eventType is
     * still null.
     */
    fun build(mediaType: MediaType): KirbyEvent.Media {
        val commonData = KirbyEvent.MediaData(
            userUuid = userUuid,
            mediaLabel = mediaLabel,
            diffusionId = diffusionId,
            diffusionName = diffusionName,
            showId = showId,
            showName = showName,
            channelName = channelName,
            stationId = requireNotNull(stationId) { "Media stationId should at least be specified" },
            webRadioId = webRadioId,
            eventType = requireNotNull(eventType) { "Media eventType should at least be specified" }
        )
        // For example, with stationId 5 and eventType set, LIVE yields Live wrapping the common
        // data, and the AOD-only fields are dropped.
        return when (mediaType) {
            MediaType.LIVE -> KirbyEvent.Media.Live(commonData)
            MediaType.TIMESHIFT -> KirbyEvent.Media.Timeshift(commonData)
            // AOD also requires autoPlay. If setAutoPlay was never called or was given null,
            // requireNotNull throws here. The duration and position fields may stay null.
            MediaType.AOD ->
                KirbyEvent.Media.Aod(
                    commonData = commonData,
                    durationSec = durationSec,
                    seekFromPositionInSec = seekFromPositionInSec,
                    currentPlayerPositionInSec = currentPlayerPositionInSec,
                    seekToPositionInSec = seekToPositionInSec,
                    autoPlay = requireNotNull(autoPlay)
                )
        }
    }

    enum class MediaType {
        LIVE, TIMESHIFT, AOD
    }
}
