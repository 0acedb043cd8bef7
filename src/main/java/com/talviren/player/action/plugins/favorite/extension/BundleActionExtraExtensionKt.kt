/*
 * Tags a custom action's extras Bundle with where the action should be shown. The Android Auto
 * slot helpers take no argument and always store true. The standard notification helper delegates
 * to NotificationHelper, and the rest store the given flag, true by default, under a player view
 * key.
 */
@file:JvmName("BundleActionExtraExtensionKt")

package com.talviren.player.action.plugins.favorite.extension

import android.os.Bundle
import com.talviren.player.utils.NotificationHelper

/**
 * Each slot helper writes a separate key, so calling more than one on the same Bundle leaves all
 * of those flags set.
 */
fun Bundle.putShowActionOnAndroidAutoSlot3() =
    putBoolean("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_3", true)

fun Bundle.putShowActionOnAndroidAutoSlot5() =
    putBoolean("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_5", true)

fun Bundle.putShowActionOnAndroidAutoSlot6() =
    putBoolean("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_6", true)

fun Bundle.putShowActionOnAndroidAutoSlot7() =
    putBoolean("com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_7", true)

fun Bundle.putShowActionOnStandardNotification(showActionOnStandardNotification: Boolean = true) =
    NotificationHelper.setShowCustomActionOnStandardNotification(this, showActionOnStandardNotification)

/**
 * The keys are plain string literals with no shared constant, so changing one here changes only
 * the key written by this helper.
 */
fun Bundle.putShowActionOpenOptionDialog(showOpenOptionDialogButton: Boolean = true) =
    putBoolean(
        "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_OPEN_OPTION_DIALOG_BUTTON",
        showOpenOptionDialogButton
    )

fun Bundle.putShowActionOnOptionDialog(showInOptionDialog: Boolean = true) =
    putBoolean("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_OPTION_DIALOG", showInOptionDialog)

fun Bundle.putShowActionOnPlayerCollapsed(showInPlayerCollapsed: Boolean = true) =
    putBoolean("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_COLLAPSED", showInPlayerCollapsed)

fun Bundle.putShowActionOnPlayerExpandedToolbar(showInExpandedToolbar: Boolean = true) =
    putBoolean(
        "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_TOOLBAR",
        showInExpandedToolbar
    )

fun Bundle.putShowActionOnPlayerExpandedFeatures(showInExpandedFeatures: Boolean = true) =
    putBoolean(
        "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_FEATURES",
        showInExpandedFeatures
    )

fun Bundle.putShowActionOnPlayerExpandedBottom(showInExpandedextended: Boolean = true) =
    putBoolean(
        "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_BOTTOM",
        showInExpandedextended
    )
