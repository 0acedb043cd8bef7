/*
 * Bundles four packed ARGB color ints, primary, primary dark, primary light and secondary, into
 * one comparable value.
 */
package com.talviren.player.view.style

import androidx.annotation.ColorInt

data class StyleColorOverride(
    @ColorInt
    val primaryColor: Int,
    @ColorInt
    val primaryDarkColor: Int,
    @ColorInt
    val primaryLightColor: Int,
    @ColorInt
    val secondaryColor: Int,
)
