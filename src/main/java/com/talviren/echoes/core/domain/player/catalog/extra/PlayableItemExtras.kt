/*
 * Defines the extras a playable item can carry (live, on-demand, or an unrecognized fallback) and
 * converts them to and from an Android Bundle. Mapper.toBundle writes a type tag under TYPE_KEY,
 * then writes each field under its own string key and stores enums by ordinal. fromBundle reads
 * that tag through the isLiveExtras and isAodExtras extensions and rebuilds the matching class.
 * Both directions must agree on keys and enum order, because nothing else in the Bundle identifies
 * a field.
 */
package com.talviren.echoes.core.domain.player.catalog.extra

import android.os.Bundle
import com.talviren.echoes.core.data.echoes.station.enums.RefStation

/**
 * fromBundle only ever returns one of these three subclasses, so callers can match over them
 * exhaustively.
 */
sealed class PlayableItemExtras {

    /**
     * Unlike AodExtras, the show and diffusion fields here are nullable, and the start and end
     * times are Long values that read back as 0 when absent.
     */
    data class LiveExtras constructor(
        val refStation: RefStation,
        val stationName: String?,
        val largeArtUri: String?,
        val type: LiveType,
        val infoDataId: Int,
        val showId: String?,
        val showTitle: String?,
        val showTalviRenCategory: String?,
        val diffusionId: String?,
        val diffusionTitle: String?,
        val imageId: String?,
        val authors: Array<String>,
        val startTimeInSec: Long,
        val endTimeInSec: Long
    ) : PlayableItemExtras() {
        /**
         * Stored by ordinal, so TRACK is written as 0 and TALK as 1, and reordering or inserting
         * constants changes how earlier Bundles decode.
         */
        enum class LiveType {
            TRACK,
            TALK
        }
    }

    /**
     * The diffusion and show identifiers are non-null, and fromBundle substitutes an empty string
     * when they are missing; addedAsRecent is false by default here and also when its key is
     * absent.
     */
    data class AodExtras constructor(
        val refStation: RefStation,
        val stationName: String?,
        val largeArtUri: String?,
        val diffusionId: String,
        val diffusionTitle: String,
        val diffusionStartTimeInSec: Long,
        val showId: String,
        val showTitle: String?,
        val showBusinessReference: String?,
        val showTalviRenCategory: String?,
        val imageId: String?,
        val authors: Array<String>,
        val addedAsRecent: Boolean = false
    ) : PlayableItemExtras()

    /**
     * Produced when the Bundle is null or its tag is neither 1 nor 2, including a missing tag,
     * which getInt reads as 0.
     */
    class UnrecognizedExtras : PlayableItemExtras()

    class Mapper {
        fun toBundle(extras: LiveExtras): Bundle = Bundle().apply {
            putInt(TYPE_KEY, TYPE_LIVE_VALUE) // Always add Live type
            // This ordinal is the index fromBundle uses into RefStation.values(), so the enum's
            // order is part of the stored format.
            putInt(REF_STATION_KEY, extras.refStation.ordinal)
            putString(STATION_NAME_KEY, extras.stationName)
            putString(LARGE_ART_URI_KEY, extras.largeArtUri)
            putInt(LIVE_TYPE_KEY, extras.type.ordinal)
            putInt(INFO_DATA_ID_KEY, extras.infoDataId)
            putString(SHOW_ID_KEY, extras.showId)
            putString(SHOW_TITLE_KEY, extras.showTitle)
            putString(SHOW_RADIO_FRANCE_CATEGORY_KEY, extras.showTalviRenCategory)
            putString(DIFFUSION_ID_KEY, extras.diffusionId)
            putString(DIFFUSION_TITLE_KEY, extras.diffusionTitle)
            putString(IMAGE_ID_KEY, extras.imageId)
            putStringArray(AUTHORS_KEY, extras.authors)
            putLong(START_TIME_KEY, extras.startTimeInSec)
            putLong(END_TIME_KEY, extras.endTimeInSec)
        }

        /**
         * Reuses the shared keys for the common fields but omits the live type, info id and
         * start/end times, adding the diffusion start, business reference and recent flag instead.
         */
        fun toBundle(extras: AodExtras): Bundle = Bundle().apply {
            putInt(TYPE_KEY, TYPE_AOD_VALUE) // Always add AOD type
            putInt(REF_STATION_KEY, extras.refStation.ordinal)
            putString(STATION_NAME_KEY, extras.stationName)
            putString(LARGE_ART_URI_KEY, extras.largeArtUri)
            putString(DIFFUSION_ID_KEY, extras.diffusionId)
            putString(DIFFUSION_TITLE_KEY, extras.diffusionTitle)
            putLong(DIFFUSION_START_TIME_KEY, extras.diffusionStartTimeInSec)
            putString(SHOW_ID_KEY, extras.showId)
            putString(SHOW_TITLE_KEY, extras.showTitle)
            putString(SHOW_BUSINESS_REFERENCE_KEY, extras.showBusinessReference)
            putString(SHOW_RADIO_FRANCE_CATEGORY_KEY, extras.showTalviRenCategory)
            putString(IMAGE_ID_KEY, extras.imageId)
            putStringArray(AUTHORS_KEY, extras.authors)
            putBoolean(IS_ADDED_AS_RECENT_KEY, extras.addedAsRecent)
        }

        /**
         * The tag is a single int, so at most one branch matches; a stored ordinal outside the
         * enum's range makes values()[...] throw, while a missing ordinal key reads as 0 and
         * yields the first constant.
         */
        fun fromBundle(bundle: Bundle?): PlayableItemExtras = bundle?.let {
            when {
                // Absent keys take Bundle defaults: null for strings, 0 for longs, -1 for
                // infoDataId through its explicit default, and an empty array for authors.
                it.isLiveExtras() -> LiveExtras(
                    refStation = RefStation.values()[it.getInt(REF_STATION_KEY)],
                    stationName = it.getString(STATION_NAME_KEY),
                    largeArtUri = it.getString(LARGE_ART_URI_KEY),
                    type = LiveExtras.LiveType.values()[it.getInt(LIVE_TYPE_KEY)],
                    infoDataId = it.getInt(INFO_DATA_ID_KEY, -1),
                    showId = it.getString(SHOW_ID_KEY),
                    showTitle = it.getString(SHOW_TITLE_KEY),
                    showTalviRenCategory = it.getString(
                        SHOW_RADIO_FRANCE_CATEGORY_KEY
                    ),
                    diffusionId = it.getString(DIFFUSION_ID_KEY),
                    diffusionTitle = it.getString(DIFFUSION_TITLE_KEY),
                    imageId = it.getString(IMAGE_ID_KEY),
                    authors = it.getStringArray(AUTHORS_KEY) ?: emptyArray(),
                    startTimeInSec = it.getLong(START_TIME_KEY),
                    endTimeInSec = it.getLong(END_TIME_KEY)
                )
                // orEmpty fills the non-null ids and title when their keys are missing, while the
                // other strings stay null.
                it.isAodExtras() -> AodExtras(
                    refStation = RefStation.values()[it.getInt(REF_STATION_KEY)],
                    stationName = it.getString(STATION_NAME_KEY),
                    largeArtUri = it.getString(LARGE_ART_URI_KEY),
                    diffusionId = it.getString(DIFFUSION_ID_KEY).orEmpty(),
                    diffusionTitle = it.getString(DIFFUSION_TITLE_KEY).orEmpty(),
                    diffusionStartTimeInSec = it.getLong(DIFFUSION_START_TIME_KEY),
                    showId = it.getString(SHOW_ID_KEY).orEmpty(),
                    showTitle = it.getString(SHOW_TITLE_KEY),
                    showBusinessReference = it.getString(SHOW_BUSINESS_REFERENCE_KEY),
                    showTalviRenCategory = it.getString(SHOW_RADIO_FRANCE_CATEGORY_KEY),
                    imageId = it.getString(IMAGE_ID_KEY),
                    authors = it.getStringArray(AUTHORS_KEY) ?: emptyArray(),
                    addedAsRecent = it.getBoolean(IS_ADDED_AS_RECENT_KEY, false)
                )
                else -> UnrecognizedExtras()
            }
        } ?: UnrecognizedExtras()

        /**
         * These keys are private to Mapper, so TYPE_KEY is the only key that is public.
         */
        companion object {
            private const val REF_STATION_KEY = "refstation_key"
            private const val STATION_NAME_KEY = "station_name_key"
            private const val LARGE_ART_URI_KEY = "large_art_uri_key"
            private const val LIVE_TYPE_KEY = "live_type_key"
            private const val INFO_DATA_ID_KEY = "info_data_id_key"
            private const val SHOW_ID_KEY = "show_id_key"
            private const val SHOW_TITLE_KEY = "show_title_key"
            // Only the string value is stored, so renaming the constant is harmless, but changing
            // the string stops earlier Bundles from decoding this field.
            private const val SHOW_RADIO_FRANCE_CATEGORY_KEY = "show_ref_category_key"
            private const val DIFFUSION_ID_KEY = "diffusion_id_key"
            private const val DIFFUSION_TITLE_KEY = "diffusion_title_key"
            private const val DIFFUSION_START_TIME_KEY = "diffusion_start_time_key"
            private const val IMAGE_ID_KEY = "image_id_key"
            private const val AUTHORS_KEY = "authors_key"
            private const val START_TIME_KEY = "start_time_key"
            private const val END_TIME_KEY = "end_time_key"
            private const val SHOW_BUSINESS_REFERENCE_KEY = "show_br_key"
            private const val IS_ADDED_AS_RECENT_KEY = "is_added_as_recent_key"
        }
    }

    /**
     * toBundle writes TYPE_LIVE_VALUE or TYPE_AOD_VALUE under TYPE_KEY.
     */
    companion object {
        const val TYPE_KEY = "type_key"
        const val TYPE_LIVE_VALUE = 1
        const val TYPE_AOD_VALUE = 2
        const val TYPE_UNKNOWN_VALUE = -1
    }
}

/**
 * The literals "type_key" and 1 equal TYPE_KEY and TYPE_LIVE_VALUE and must be changed together
 * with them; for a null receiver the safe call gives null, which is not 1, so the result is false.
 */
fun Bundle?.isLiveExtras(): Boolean {
    return this?.getInt("type_key") == 1
}

/**
 * The same check for the tag value 2, so a missing tag, read as 0, matches neither this function
 * nor isLiveExtras.
 */
fun Bundle?.isAodExtras(): Boolean {
    return this?.getInt("type_key") == 2
}
