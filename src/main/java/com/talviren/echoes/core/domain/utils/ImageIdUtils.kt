/*
 * Finds a visual's UUID by name: three public entry points each fix one name and share one lookup
 * returning the first match with a non-empty UUID, or null.
 */
package com.talviren.echoes.core.domain.utils

import com.talviren.android.cruiserapi.model.Visual

object ImageIdUtils {
    private const val KEY_BANNER = "banner"
    private const val KEY_SQUARE_BANNER = "square_banner"
    private const val KEY_VISUAL_ANIMATOR = "visual_animator"

    @JvmStatic
    fun extractBannerImageId(visuals: List<Visual>?): String? =
        extractImageId(visuals, KEY_BANNER)

    @JvmStatic
    fun extractSquareBannerImageId(visuals: List<Visual>?): String? =
        extractImageId(visuals, KEY_SQUARE_BANNER)

    @JvmStatic
    fun extractVisualAnimatorImageId(visuals: List<Visual>?): String? =
        extractImageId(visuals, KEY_VISUAL_ANIMATOR)

    /**
     * A name match with a null or empty UUID is skipped, so a later duplicate can still match.
     */
    private fun extractImageId(visuals: List<Visual>?, visualKey: String): String? =
        visuals
            ?.find { visual ->
                visual.name == visualKey && visual.visualUuid.isNullOrEmpty().not()
            }
            ?.visualUuid
}
