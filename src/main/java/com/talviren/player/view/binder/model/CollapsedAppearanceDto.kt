/*
 * Groups two text appearance theme attribute ids and twelve packed ARGB color ints into one
 * immutable value, so a caller can pass the whole look around at once and use copy() to vary
 * single fields.
 */
package com.talviren.player.view.binder.model

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Only the two title fields are theme attribute ids; nothing here checks that any value is a valid
 * id or color.
 */
data class CollapsedAppearanceDto(

    @AttrRes
    val titleOneTextAppearanceRes: Int,
    @AttrRes
    val titleTwoTextAppearanceRes: Int,

    @ColorInt
    val backgroundColor: Int,

    @ColorInt
    val progressColor: Int,

    @ColorInt
    val progressSecondaryColor: Int,

    @ColorInt
    val progressBgColor: Int,

    @ColorInt
    val bottomLineColor: Int,

    @ColorInt
    val mainActionButtonIconColor: Int,

    @ColorInt
    val mainActionButtonBgColor: Int,

    @ColorInt
    val mainActionButtonLoadingColor: Int,

    @ColorInt
    val mainActionButtonBgLoadingColor: Int,

    @ColorInt
    val actionEnableColor: Int,

    @ColorInt
    val actionDisableColor: Int,

    @ColorInt
    val actionTintSecondaryColor: Int
)
