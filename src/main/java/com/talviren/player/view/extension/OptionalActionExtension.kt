/*
 * Reads boolean flags from a custom action's extras bundle, with each property looking up one
 * fixed key. A missing bundle or a missing key reads as false, so every flag has to be set
 * explicitly to turn on.
 */
package com.talviren.player.view.extension

import com.talviren.player.view.binder.model.OptionalAction

/**
 * The bundle's own default covers an absent key, and the elvis covers a null extras bundle, so
 * both cases give defaultValue.
 */
private fun OptionalAction.Custom.getExtraBooleanValue(key: String, defaultValue: Boolean = false) =
    extras?.getBoolean(key, defaultValue) ?: defaultValue

internal val OptionalAction.Custom.isIconTintSecondary
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_ICON_TINT_SECONDARY")

internal val OptionalAction.Custom.isShowOnOptionDialog
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_OPTION_DIALOG")

internal val OptionalAction.Custom.isShowOnPlayerCollapsed
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_COLLAPSED")

internal val OptionalAction.Custom.isShowOnPlayerExpandedBottom
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_BOTTOM")

internal val OptionalAction.Custom.isShowOnPlayerExpandedFeatures
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_FEATURES")

internal val OptionalAction.Custom.isShowOnPlayerExpandedToolbar
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_TOOLBAR")

internal val OptionalAction.Custom.isShowOpenOptionDialog
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_OPEN_OPTION_DIALOG_BUTTON")

internal val OptionalAction.Custom.isSpeedOptionSelected
    get() = getExtraBooleanValue("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_SPEED_IS_SELECTED")
