package app.header2

import image.ImageRatio

/**
 * Holds two ratios, one for wide layouts and one used by default.
 */
data class HeaderImageRatio(
    val wide: ImageRatio,
    val defaultRatio: ImageRatio,
)
