/*
 * Builds Android Bundles of analytics tags from player metadata, with one overload for live
 * streams and one for on-demand replays. Both overloads write the station tracking feature, the
 * numeric station id, the category and the show and diffusion ids. The live overload adds a
 * day-level name from the server sync date and a first chapter chosen by station type. The replay
 * overload adds a timestamped name, the duration and three chapters built from slugified titles,
 * using the shared formats and constants in the companion object.
 */
package com.talviren.echoes.core.domain.analytic.utils

import android.os.Bundle
import com.talviren.echoes.core.data.echoes.station.enums.StationType
import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaBundleMapper {
    fun from(
        from: PlayerMetadataDto.PlayerMetadataLiveDto,
        serverSyncDate: Date,
    ): Bundle {
        val stationId: String = from.refStation.cruiserStation.id
        val bundle = Bundle()
        bundle.putInt("MEDIA_FEATURE", from.refStation.trackingFeature)
        // Only the day is formatted, so every live play on the same server-sync day gets the same
        // media name.
        bundle.putString("MEDIA_NAME", ANALYTIC_LIVE_NAME_FORMAT.format(serverSyncDate))
        bundle.putString(
            "MEDIA_CHAPTER_ONE",
            when (from.refStation.type) {
                // Only webradio stations are tagged "Webradio"; every other station type is tagged
                // "Live".
                StationType.WEBRADIO -> ANALYTIC_WEBRADIO_CHAPTER1_VALUE
                else -> ANALYTIC_LIVE_CHAPTER1_VALUE
            },
        )
        // toInt throws NumberFormatException when the station id is not a decimal integer within
        // Int range.
        bundle.putInt("KIRBY_STATION_ID", stationId.toInt())
        bundle.putString("KIRBY_CATEGORY", from.showTalviRenCategory)
        bundle.putString("KIRBY_CONCEPT_UUID", from.showId)
        bundle.putString("KIRBY_EXPRESSION_UUID", from.diffusionId)
        return bundle
    }

    fun from(from: PlayerMetadataDto.PlayerMetadataAodDto): Bundle {
        val stationId: String = from.refStation.cruiserStation.id
        val bundle = Bundle()
        bundle.putInt("MEDIA_FEATURE", from.refStation.trackingFeature)
        bundle.putString(
            "MEDIA_NAME",
            ANALYTIC_AOD_NAME_FORMAT.format(Date(from.diffusionStartTimeInSec * 1000L)),
        )
        bundle.putLong("MEDIA_DURATION_IN_SEC", from.durationInSec)
        bundle.putString("MEDIA_CHAPTER_ONE", ANALYTIC_AOD_REPLAY_CHAPTER1_VALUE)
        bundle.putString(
            "MEDIA_CHAPTER_TWO",
            slugify(from.showTitle) + ANALYTIC_TAG_SEPARATOR + slugify(from.showBusinessReference),
        )
        bundle.putString("MEDIA_CHAPTER_THREE", slugify(from.diffusionTitle))
        bundle.putInt("KIRBY_STATION_ID", stationId.toInt())
        // For durations above Int.MAX_VALUE, toInt keeps only the low 32 bits, so this value can
        // differ from MEDIA_DURATION_IN_SEC.
        bundle.putInt("KIRBY_DURATION", from.durationInSec.toInt())
        bundle.putString("KIRBY_CATEGORY", from.showTalviRenCategory)
        bundle.putString("KIRBY_CONCEPT_UUID", from.showId)
        bundle.putString("KIRBY_EXPRESSION_UUID", from.diffusionId)
        return bundle
    }

    companion object {
        /**
         * The separator is quoted in the pattern, so "_||_" is printed literally between the date
         * and the "HH-mm-ss" time.
         */
        private val ANALYTIC_AOD_NAME_FORMAT =
            SimpleDateFormat("yyyy-MM-dd'${ANALYTIC_TAG_SEPARATOR}'HH-mm-ss", Locale.FRANCE)

        private val ANALYTIC_LIVE_NAME_FORMAT =
            SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)

        private const val ANALYTIC_AOD_REPLAY_CHAPTER1_VALUE = "AOD-Reecoute"
        private const val ANALYTIC_LIVE_CHAPTER1_VALUE = "Live"
        private const val ANALYTIC_WEBRADIO_CHAPTER1_VALUE = "Webradio"

        private const val ANALYTIC_TAG_SEPARATOR = "_||_"
        private const val ANALYTIC_SLUG_SEPARATOR = "_"
    }

    /**
     * Null becomes an empty string before TagUtils.slugify runs, using "_" as the word separator.
     */
    private fun slugify(value: String?): String = TagUtils.slugify(value ?: "", ANALYTIC_SLUG_SEPARATOR)
}
