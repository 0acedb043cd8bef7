/*
 * Bundles theme attribute ids for a bottom sheet, its title, its actions and its close button,
 * plus one packed color int for the dividers between actions.
 */
package com.talviren.player.view.binder.model

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

data class CustomActionBottomSheetAppearanceDto(
    @AttrRes
    val bottomSheetAppearanceRes: Int,
    @AttrRes
    val bottomSheetTitleAppearanceRes: Int,
    @AttrRes
    val actionAppearanceRes: Int,
    @AttrRes
    val closeButtonAppearanceRes: Int,
    @ColorInt
    val actionDividerColor: Int
)
