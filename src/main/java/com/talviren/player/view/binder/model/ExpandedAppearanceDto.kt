/*
 * Bundles the styling for an expanded player view: style resource ids for the toolbar, title and
 * progress-time text, plus packed colors for the background, overlay, progress bar, main action
 * button in normal and loading states, action tints and extra text.
 */
package com.talviren.player.view.binder.model

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

data class ExpandedAppearanceDto(
    // Misc
    @StyleRes val toolbarTitleTextAppearanceRes: Int,
    @StyleRes val toolbarCastLabelTextAppearanceRes: Int,
    @StyleRes val titleOneTextAppearanceRes: Int,
    @StyleRes val titleTwoTextAppearanceRes: Int,
    @StyleRes val progressTimeTextAppearanceRes: Int,
    // Default
    @ColorInt val statusColor: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val overlayColor: Int,
    @ColorInt val closeButtonIconColor: Int,
    @ColorInt val toolbarTitleDecoratorColor: Int,
    @ColorInt val progressColor: Int,
    @ColorInt val progressSecondaryColor: Int,
    @ColorInt val progressBgColor: Int,
    // MainAction button
    @ColorInt val mainActionButtonIconColor: Int,
    @ColorInt val mainActionButtonBgColor: Int,
    // MainAction button state
    @ColorInt val mainActionButtonLoadingColor: Int,
    @ColorInt val mainActionButtonBgLoadingColor: Int,
    // Actions
    @ColorInt val actionEnableColor: Int,
    @ColorInt val actionDisableColor: Int,
    @ColorInt val actionTintPrimaryColor: Int,
    @ColorInt val actionTintSecondaryColor: Int,
    // Misc text
    @ColorInt val returnToLiveTextColor: Int,
    @ColorInt val adSkipTextColor: Int,
)
