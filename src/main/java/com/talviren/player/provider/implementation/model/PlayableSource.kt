/*
 * Describes a playable media source as a numeric type code, a path or URL, a duration and a start
 * position in seconds, and an ad media type with an optional ad station id. Five nested subclasses
 * each fix the type code and the ad media type: the two live kinds use "live" with a duration of
 * -1, and the three on-demand kinds use "podcaststreaming". The nested Builder is the factory and
 * returns every result as the base type. Its conversion functions move between AodMediaSource and
 * AodOfflineMediaSource and keep the duration, start time and station id. aodOffline checks both
 * locations with URLUtil.isNetworkUrl before it constructs an offline source.
 */
package com.talviren.player.provider.implementation.model

import android.webkit.URLUtil

/**
 * Base class to define a Playable media source.
 */
abstract class PlayableSource(
    val type: Int,
    val path: String,
    val durationSec: Long,
    val startTimeSec: Long,
    val adMediaType: String,
    val adStationId: String?,
) {

    /**
     * Each subclass passes one of these two strings as adMediaType: the live classes use the first
     * and the on-demand classes use the second.
     */
    companion object {
        private const val AD_LIVE_MEDIA_TYPE = "live"
        private const val AD_AOD_MEDIA_TYPE = "podcaststreaming"
    }

    /**
     * Both duration and start are fixed at -1. That is the same value the Builder uses when no
     * start time is given.
     */
    class LiveMediaSource(url: String, adStationId: String?) : PlayableSource(
        type = 16,
        path = url,
        durationSec = -1,
        startTimeSec = -1,
        adMediaType = AD_LIVE_MEDIA_TYPE,
        adStationId
    )

    /**
     * Stores a second URL and a maximum seek range next to path. Note that this range is in
     * milliseconds, while the other times are in seconds.
     */
    class LiveTimeshiftableMediaSource(
        url: String,
        val timeshiftableUrl: String,
        startTimeSec: Long,
        val maxSeekableTimeInMillis: Long,
        adStationId: String?,
    ) : PlayableSource(
        type = 17,
        path = url,
        durationSec = -1,
        startTimeSec = startTimeSec,
        adMediaType = AD_LIVE_MEDIA_TYPE,
        adStationId
    )

    class AodMediaSource(
        url: String,
        durationSec: Long,
        startTimeSec: Long,
        adStationId: String?,
    ) : PlayableSource(
        type = 256,
        path = url,
        durationSec = durationSec,
        startTimeSec = startTimeSec,
        adMediaType = AD_AOD_MEDIA_TYPE,
        adStationId
    )

    /**
     * Here path holds the timeshift URL. The timeshift start timestamp is kept separately from
     * startTimeSec.
     */
    class AodTimeShiftMediaSource(
        timeshiftUrl: String,
        val timeshiftStartTimestampSec: Long,
        durationSec: Long,
        startTimeSec: Long,
        adStationId: String?,
    ) : PlayableSource(
        type = 257,
        path = timeshiftUrl,
        durationSec = durationSec,
        startTimeSec = startTimeSec,
        adMediaType = AD_AOD_MEDIA_TYPE,
        adStationId
    )

    /**
     * path holds a local location. onlineBackUpUrl is kept so that aodFromOfflineToOnline can
     * rebuild a streaming source.
     */
    class AodOfflineMediaSource(
        offlinePath: String,
        val onlineBackUpUrl: String,
        durationSec: Long,
        startTimeSec: Long,
        adStationId: String?,
    ) : PlayableSource(
        type = 258,
        path = offlinePath,
        durationSec = durationSec,
        startTimeSec = startTimeSec,
        adMediaType = AD_AOD_MEDIA_TYPE,
        adStationId
    )

    class Builder {
        // @JvmOverloads generates Java overloads that leave out adStationId, so Java callers get
        // null for it.
        @JvmOverloads
        fun live(
            url: String,
            adStationId: String? = null,
        ): PlayableSource {
            return LiveMediaSource(url, adStationId)
        }

        @JvmOverloads
        fun liveTimeshiftable(
            liveUrl: String,
            liveTimeshiftUrl: String,
            startTimeSec: Long,
            maxSeekableTimeInMillis: Long,
            adStationId: String? = null,
        ): PlayableSource {
            return LiveTimeshiftableMediaSource(
                liveUrl,
                liveTimeshiftUrl,
                startTimeSec,
                maxSeekableTimeInMillis,
                adStationId
            )
        }

        // Use this form for a station id without a start position. The start is set to -1.
        fun aod(
            url: String,
            durationSec: Long,
            adStationId: String?,
        ): PlayableSource {
            return AodMediaSource(url, durationSec, -1, adStationId)
        }

        // Use this form for a start position without a station id. The station id is set to null.
        fun aod(
            url: String,
            durationSec: Long,
            startTimeSec: Long,
        ): PlayableSource {
            return AodMediaSource(url, durationSec, startTimeSec, null)
        }

        fun aod(
            url: String,
            durationSec: Long,
            startTimeSec: Long = -1,
            adStationId: String? = null,
        ): PlayableSource {
            return AodMediaSource(url, durationSec, startTimeSec, adStationId)
        }

        // Anything other than an offline source throws IllegalArgumentException. The result
        // streams from the stored backup URL, the local path is dropped, and duration, start and
        // station id carry over.
        fun aodFromOfflineToOnline(source: PlayableSource): PlayableSource {
            if (source !is AodOfflineMediaSource) {
                throw IllegalArgumentException("The source argument must be a AodOfflineMediaSource!")
            }
            return aod(
                source.onlineBackUpUrl,
                source.durationSec,
                source.startTimeSec,
                source.adStationId
            )
        }

        // The online source's path becomes the backup URL. For example, a streamed source
        // converted with a local file path yields an offline source that can convert back to the
        // same stream.
        fun aodFromOnlineToOffline(
            source: PlayableSource,
            offlinePath: String,
        ): PlayableSource {
            if (source !is AodMediaSource) {
                throw IllegalArgumentException("The source argument must be a AodMediaSource!")
            }
            return aodOffline(
                offlinePath,
                source.path,
                source.durationSec,
                source.startTimeSec,
                source.adStationId
            )
        }

        // Delegates to the full overload with the start time set to -1.
        fun aodOffline(
            offlinePath: String,
            onlineBackUpUrl: String?,
            durationSec: Long,
            adStationId: String?,
        ): PlayableSource {
            return aodOffline(offlinePath, onlineBackUpUrl, durationSec, -1, adStationId)
        }

        fun aodOffline(
            offlinePath: String,
            onlineBackUpUrl: String?,
            durationSec: Long,
            startTimeSec: Long = -1,
            adStationId: String? = null,
        ): PlayableSource {
            // A local file path passes this check. An http or https URL fails with
            // IllegalArgumentException.
            require(URLUtil.isNetworkUrl(offlinePath).not()) {
                "The offlinePath argument can't be a network url!"
            }
            // After this check the compiler treats onlineBackUpUrl as non-null, which the next
            // check and the constructor need.
            requireNotNull(onlineBackUpUrl) {
                "The onlineBackUpUrlcannot be null!"
            }
            require(URLUtil.isNetworkUrl(onlineBackUpUrl)) {
                "The onlineBackUpUrl argument must be a network url!"
            }
            return AodOfflineMediaSource(
                offlinePath,
                onlineBackUpUrl,
                durationSec,
                startTimeSec,
                adStationId
            )
        }

        // Delegates to the full overload with the start time set to -1.
        fun aodTimeshift(
            timeshiftUrl: String,
            timeshiftStartTimestampSec: Long,
            durationSec: Long,
            adStationId: String?,
        ): PlayableSource {
            return aodTimeshift(timeshiftUrl, timeshiftStartTimestampSec, durationSec, -1, adStationId)
        }

        // Unlike aodOffline, this form does not check its URL before constructing the source.
        fun aodTimeshift(
            timeshiftUrl: String,
            timeshiftStartTimestampSec: Long,
            durationSec: Long,
            startTimeSec: Long = -1,
            adStationId: String? = null,
        ): PlayableSource {
            return AodTimeShiftMediaSource(
                timeshiftUrl,
                timeshiftStartTimestampSec,
                durationSec,
                startTimeSec,
                adStationId
            )
        }
    }
}
