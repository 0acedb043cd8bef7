/*
 * Offers one button that steps the playback speed through a fixed cycle, but only for on-demand
 * sources that are not time shifted. getActions maps the current speed from PlayerActionData onto
 * a Speed object and picks the next one. It then builds the button from a
 * PlaybackUpdateSpeedAndPitch action for that next speed and pitch; the label names the next speed
 * while the icons show the current one. addExtras writes the display flags and the large icon into
 * that action's argument bundle, and onCustomAction does nothing.
 */
package com.talviren.player.action.plugins.speed

import android.content.res.Resources
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.action.PlayerAction
import com.talviren.player.action.PlayerActionData
import com.talviren.player.action.R
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnPlayerExpandedBottom
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnStandardNotification
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isTimeShift
import com.talviren.player.provider.implementation.action.CustomActionPlugin
import com.talviren.player.provider.implementation.model.PlayableItem

/**
 * Add this plugin to display a button switching to the next playback speed
 * on audio on demand items that are not time shifted.
 *
 * The button shows the icon of the current speed and the label of the next one.
 */
class SpeedCustomActionPlugin(
    private val resources: Resources,
    private val showOnStandardNotification: Boolean = false,
    private val showInPlayerExtandedBottom: Boolean = true,
) : CustomActionPlugin() {

    override fun getActions(
        playableItem: PlayableItem,
        playerActionData: PlayerActionData,
    ): List<PlaybackStateCompat.CustomAction> {

        if (!playableItem.source.type.isAod() || playableItem.source.type.isTimeShift()) {
            return emptyList()
        }

        // Example: a playback speed of 1.5 parses to TwoUp, so the next speed is TwoDown; the
        // button is labelled with the 0.5 string but shows the 1.5 icon.
        val currentSpeed = Speed.parseFromSpeed(playerActionData.playbackSpeed)
        val nextSpeed = getFollowingNavigationSpeed(currentSpeed)

        val nextAction = PlayerAction.PlaybackUpdateSpeedAndPitch(nextSpeed.speed, nextSpeed.pitch)

        // The action id comes from the player action type rather than a constant of this class.
        // Extras are added only when the action has an argument bundle, which addExtras changes in
        // place.
        val action = PlaybackStateCompat.CustomAction.Builder(
            nextAction.type.action,
            resources.getString(nextSpeed.labelResId),
            currentSpeed.iconResId,
        ).setExtras(
            nextAction.args?.addExtras(
                currentSpeed
            )
        ).build()
        return listOf(action)
    }

    override fun onCustomAction(
        action: String,
        mediaId: String?,
        query: String?,
        bundle: Bundle?,
        playableItem: PlayableItem,
    ) = Unit

    /**
     * The cycle runs 1.0, 1.2, 1.5, 0.5, 0.8 and then back to 1.0.
     */
    private fun getFollowingNavigationSpeed(currentNavigationSpeed: Speed): Speed =
        when (currentNavigationSpeed) {
            Speed.Default -> Speed.OneUp
            Speed.OneUp -> Speed.TwoUp
            Speed.TwoUp -> Speed.TwoDown
            Speed.TwoDown -> Speed.OneDown
            else -> Speed.Default
        }

    /**
     * Mutates and returns the receiver so it can go straight into setExtras; the large icon and
     * the tint flag come from the current speed, not the next one.
     */
    private fun Bundle.addExtras(currentNavigationSpeed: Speed): Bundle {
        putShowActionOnStandardNotification(showOnStandardNotification)
        putShowActionOnPlayerExpandedBottom(showInPlayerExtandedBottom)

        putInt(
            "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_ICON_RES_ID",
            currentNavigationSpeed.iconLargeResId
        )
        putBoolean("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_ICON_TINT_SECONDARY", currentNavigationSpeed.useSecondaryColor)

        return this
    }

    /**
     * Each speed pairs a playback rate with a small pitch change in the opposite direction, for
     * example 1.2 with 0.98 and 0.5 with 1.04. Default keeps both at 1 and is the only one that
     * does not use the secondary tint.
     */
    private sealed class Speed(
        val speed: Float = 1f,
        val pitch: Float = 1f,
        val labelResId: Int,
        val iconResId: Int,
        val iconLargeResId: Int,
        val useSecondaryColor: Boolean = false
    ) {
        object Default : Speed(
            labelResId = R.string.action_speed_default,
            iconResId = R.drawable.ic_action_speed_default,
            iconLargeResId = R.drawable.ic_action_speed_default_large
        )

        object OneUp : Speed(
            1.2f,
            0.98f,
            R.string.action_speed_1_2,
            R.drawable.ic_action_speed_1_2,
            R.drawable.ic_action_speed_1_2_large,
            true
        )

        object OneDown : Speed(
            0.8f,
            1.02f,
            R.string.action_speed_0_8,
            R.drawable.ic_action_speed_0_8,
            R.drawable.ic_action_speed_0_8_large,
            true
        )

        object TwoUp : Speed(
            1.5f,
            0.96f,
            R.string.action_speed_1_5,
            R.drawable.ic_action_speed_1_5,
            R.drawable.ic_action_speed_1_5_large,
            true
        )

        object TwoDown : Speed(
            0.5f,
            1.04f,
            R.string.action_speed_0_5,
            R.drawable.ic_action_speed_0_5,
            R.drawable.ic_action_speed_0_5_large,
            true
        )

        companion object {
            /**
             * Matching uses exact Float equality: null, 1.0 or any rate outside the four listed
             * values, such as 1.25, falls back to Default, which moves the cycle on to OneUp.
             */
            fun parseFromSpeed(speed: Float?) = when (speed) {
                OneDown.speed -> OneDown
                TwoDown.speed -> TwoDown
                OneUp.speed -> OneUp
                TwoUp.speed -> TwoUp
                else -> Default
            }
        }
    }
}
