package app.header2

import ratio.Ratio

/**
 * Holds two ratios, one for wide layouts and one used by default; "default" needs backticks
 * because it is a Kotlin keyword.
 */
data class HeaderImageRatio(
    val wide: Ratio,
    val `default`: Ratio,
)
