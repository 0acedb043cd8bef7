package com.talviren.echoes.core.domain.aod.utils

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.domain.aod.model.AodDto
import com.talviren.echoes.core.domain.utils.ImageIdUtils

object AodUtils {

    private const val TIMESHIFT_FILTER_MINIMUM_DURATION: Long = 180 // Seconds

    /**
     * Each kept diffusion maps to its square banner art id; a null list yields an empty map.
     */
    fun buildDiffusionsWithShowArtId(diffusions: List<Diffusion>?): Map<Diffusion, String?> {
        val diffusionToShowArtIdMaping = mutableMapOf<Diffusion, String?>()
        diffusions?.toList()?.forEach { diffusion ->
            val showArtId = ImageIdUtils.extractSquareBannerImageId(
                diffusion.show?.visuals
            )

            // Only diffusions with an AoD manifestation are kept
            diffusionToShowArtIdMaping.takeIf {
                // takeIf returns null when no AoD manifestation exists, so put is skipped and the
                // diffusion is dropped.
                DiffusionUtils.getAodManifestation(diffusion.manifestations) != null
            }?.put(diffusion, showArtId)
        }
        return diffusionToShowArtIdMaping
    }

    /**
     * AoD should no more be available as a time shift if :
     * - Its duration is not greater than TIMESHIFT_FILTER_MINIMUM_DURATION,
     * - Its end time is not before the current time,
     * - Its start time is more than 24 hours before the current time,
     */
    @JvmStatic
    fun isAodAvailableForTimeshift(
        aodDto: AodDto?,
        serverTimeMillis: Long
    ): Boolean = when {
        // Track duration and start time are in seconds while serverTimeMillis is in milliseconds,
        // hence the divisions by 1000. A null duration or start counts as 0, so a missing duration
        // is always rejected; the 24 hour window is 86400 seconds before now.
        aodDto == null -> false
        // remove AODs with a duration of 3 minutes or less
        aodDto.trackDuration ?: 0 <= TIMESHIFT_FILTER_MINIMUM_DURATION -> false
        ((aodDto.diffusionStartTime ?: 0) + (aodDto.trackDuration
            ?: 0)) < (serverTimeMillis / 1000) && // remove AODs still in broadcast
            (aodDto.diffusionStartTime ?: 0) >= ((serverTimeMillis - 24 * 60 * 60 * 1000) / 1000) // remove AODs from previous day
            -> true

        else -> false
    }
}
