package app.player.theme

import n0.s0_2

/**
 * Colour roles the player takes from its view configuration.
 */
data class PlayerColors(
    val contentPrimary: s0_2,
    val contentPrimaryFix: s0_2,
    val contentSecondaryFix: s0_2,
    val contentInversePrimaryFix: s0_2,
    val contentInverseSecondaryFix: s0_2,
    val backgroundPrimary: s0_2,
    val backgroundPrimaryFix: s0_2,
    val backgroundInversePrimary: s0_2,
    val backgroundSecondaryFix: s0_2,
    val backgroundTertiary: s0_2,
    val backgroundPage: s0_2,
    val backgroundOpinionNegative: s0_2,
)
