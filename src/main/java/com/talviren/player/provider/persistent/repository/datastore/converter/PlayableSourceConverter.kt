/*
 * Turns a PlayableSource into a JSON string and back, by way of the flat Source record that holds
 * the fields of every supported kind. Serializing picks the Source fields from the runtime subtype
 * and tags the record with that subtype's simple class name. Parsing reads that tag to choose
 * which PlayableSource.Builder method to call. Both directions return null instead of throwing
 * when an IllegalArgumentException is raised, which covers null input and unknown kinds.
 */
package com.talviren.player.provider.persistent.repository.datastore.converter

import com.talviren.player.provider.implementation.model.PlayableSource
import com.talviren.player.provider.implementation.model.PlayableSource.AodMediaSource
import com.talviren.player.provider.implementation.model.PlayableSource.AodOfflineMediaSource
import com.talviren.player.provider.implementation.model.PlayableSource.AodTimeShiftMediaSource
import com.talviren.player.provider.implementation.model.PlayableSource.LiveMediaSource
import com.talviren.player.provider.implementation.model.PlayableSource.LiveTimeshiftableMediaSource
import com.talviren.player.provider.persistent.utils.gsonInstance

/**
 * This class converts [PlayableSource] into String and the reverse
 */
object PlayableSourceConverter {

    /**
     * Fields a kind does not use stay null, and the defaults let each branch of
     * serializePlayableSource set only what its kind needs; type holds the simple class name of
     * the PlayableSource subtype.
     */
    data class Source(
        val type: String?,
        val path: String?,
        val startTime: Long? = null,
        val duration: Long? = null,
        val timeshiftStartTimestampSec: Long? = null,
        val onlineBackUpUrl: String? = null,
        val timeshiftableUrl: String? = null,
        val deltaDelay: Long? = null,
        val pauseRewindDelta: Long? = null,
        val maxSeekableTimeInMillis: Long? = null,
        val adStationId: String? = null
    )

    private val LOG_TAG: String = this::class.java.simpleName

    @JvmStatic
    fun parsePlayableSource(json: String?): PlayableSource? {
        return try {
            // A null json makes requireNotNull throw IllegalArgumentException, so null input ends
            // in the catch and yields null.
            val source = gsonInstance.fromJson(requireNotNull(json), Source::class.java)
            val builder = PlayableSource.Builder()
            // The tag must equal a subtype's simple name as written by serializePlayableSource, so
            // renaming one of these classes leaves records stored under the old name unreadable. A
            // null record or null type falls to the else branch.
            when (source?.type) {
                LiveMediaSource::class.java.simpleName -> {
                    val path = requireNotNull(source.path)
                    builder.live(path, source.adStationId)
                }
                AodMediaSource::class.java.simpleName -> {
                    val path = requireNotNull(source.path)
                    // Missing numeric fields default to 0; for example, a record with only type
                    // and path builds an AOD source with duration 0 and start time 0.
                    val duration = source.duration ?: 0L
                    val startTime = source.startTime ?: 0L
                    builder.aod(
                        path,
                        duration,
                        startTime,
                        source.adStationId
                    )
                }
                // Same as the AOD branch, plus onlineBackUpUrl, which is passed on even when null.
                AodOfflineMediaSource::class.java.simpleName -> {
                    val path = requireNotNull(source.path)
                    val duration = source.duration ?: 0L
                    val startTime = source.startTime ?: 0L
                    builder.aodOffline(
                        path,
                        source.onlineBackUpUrl,
                        duration,
                        startTime,
                        source.adStationId
                    )
                }
                AodTimeShiftMediaSource::class.java.simpleName -> {
                    val path = requireNotNull(source.path)
                    val timeshiftStartTimestampSec = source.timeshiftStartTimestampSec ?: 0L
                    val duration = source.duration ?: 0L
                    val startTime = source.startTime ?: 0L
                    builder.aodTimeshift(
                        path,
                        timeshiftStartTimestampSec,
                        duration,
                        startTime,
                        source.adStationId
                    )
                }
                LiveTimeshiftableMediaSource::class.java.simpleName -> {
                    // The first argument comes from onlineBackUpUrl, where serializePlayableSource
                    // writes the source path; path itself is not read for this kind. Both URLs
                    // must be present, or requireNotNull throws and the record parses to null.
                    builder.liveTimeshiftable(
                        requireNotNull(source.onlineBackUpUrl),
                        requireNotNull(source.timeshiftableUrl),
                        source.startTime ?: 0L,
                        source.maxSeekableTimeInMillis ?: 0L,
                        source.adStationId
                    )
                }
                else -> throw IllegalArgumentException("The db converter cannot read this data from deb. $json")
            }
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here; any other exception raised while
            // parsing passes to the caller.
            null
        }
    }

    @JvmStatic
    fun serializePlayableSource(source: PlayableSource?): String? {
        return try {
            // A null source or an unsupported subtype reaches the else branch, whose exception is
            // caught below and turns into a null result.
            val src: Source = when (source) {
                is LiveMediaSource -> Source(
                    type = LiveMediaSource::class.java.simpleName,
                    path = source.path,
                    adStationId = source.adStationId
                )
                is AodMediaSource -> Source(
                    type = AodMediaSource::class.java.simpleName,
                    path = source.path,
                    startTime = source.startTimeSec,
                    duration = source.durationSec,
                    adStationId = source.adStationId
                )
                is AodOfflineMediaSource -> Source(
                    type = AodOfflineMediaSource::class.java.simpleName,
                    path = source.path,
                    startTime = source.startTimeSec,
                    duration = source.durationSec,
                    onlineBackUpUrl = source.onlineBackUpUrl,
                    adStationId = source.adStationId
                )
                is AodTimeShiftMediaSource -> Source(
                    type = AodTimeShiftMediaSource::class.java.simpleName,
                    path = source.path,
                    startTime = source.startTimeSec,
                    duration = source.durationSec,
                    timeshiftStartTimestampSec = source.timeshiftStartTimestampSec,
                    adStationId = source.adStationId
                )
                is LiveTimeshiftableMediaSource -> Source(
                    type = LiveTimeshiftableMediaSource::class.java.simpleName,
                    path = source.path,
                    startTime = source.startTimeSec,
                    duration = source.durationSec,
                    onlineBackUpUrl = source.path,
                    timeshiftableUrl = source.timeshiftableUrl,
                    maxSeekableTimeInMillis = source.maxSeekableTimeInMillis,
                    adStationId = source.adStationId
                )
                else -> throw IllegalArgumentException(
                    "The db converter for this type of PlayableSource is not yet implemented. $source"
                )
            }
            // The type tag is what parsePlayableSource later matches, so both methods must handle
            // the same set of subtypes for a stored source to be read back.
            gsonInstance.toJson(src)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
