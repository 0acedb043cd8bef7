package com.soltebex.nativead

/**
 * Preferences applied to a native ad
 */
class NativeAdPreference(
    /**
     * Where to place the AdChoice logo, one of the AD_CHOICE_ constants
     */
    val adChoicePosition: Int = AD_CHOICE_TOP_RIGHT,

    /**
     * Whether urls are returned for the image assets
     */
    val shouldReturnUrlsForImageAsset: Boolean = false,
) {
    /**
     * Values for adChoicePosition; any other integer is not one of these four corners.
     */
    companion object {
        const val AD_CHOICE_TOP_LEFT: Int = 1
        const val AD_CHOICE_BOTTOM_RIGHT: Int = 2
        const val AD_CHOICE_BOTTOM_LEFT: Int = 3
        const val AD_CHOICE_TOP_RIGHT: Int = 4
    }
}
