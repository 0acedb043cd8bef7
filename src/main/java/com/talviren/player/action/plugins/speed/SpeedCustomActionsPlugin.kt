/*
 * Builds the playback-speed custom actions for on-demand items that are not time-shifted: one
 * action that opens a speed-selection dialog, followed by five fixed-speed actions. getActions
 * first turns the reported playback speed into a Speed and stores it in currentSpeed. Both
 * builders then read that field, to pick the opener's icons and to flag which speed entry is
 * selected. The Speed sealed class holds each entry's label, icons, rate, pitch and tint flag.
 * onCustomAction ignores every action it receives.
 */
package com.talviren.player.action.plugins.speed

import android.content.res.Resources
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talviren.player.action.PlayerAction
import com.talviren.player.action.PlayerActionData
import com.talviren.player.action.R
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnOptionDialog
import com.talviren.player.action.plugins.favorite.extension.putShowActionOnPlayerExpandedBottom
import com.talviren.player.action.plugins.favorite.extension.putShowActionOpenOptionDialog
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isTimeShift
import com.talviren.player.provider.implementation.action.CustomActionPlugin
import com.talviren.player.provider.implementation.model.PlayableItem

class SpeedCustomActionsPlugin(private val resources: Resources) : CustomActionPlugin() {

    /**
     * Shared between getActions and the two builders; it is only up to date after getActions has
     * parsed the speed for an eligible item.
     */
    private var currentSpeed: Speed = Speed.SpeedDefault

    override fun getActions(playableItem: PlayableItem, playerActionData: PlayerActionData): List<CustomAction> = if (
        playableItem.source.type.isAod() && !playableItem.source.type.isTimeShift()
    ) {
        // This must run before the list is built, because both builders read currentSpeed. For
        // example, playbackSpeed 1.2f gives Speed_1_2, so the opener shows the 1.2 icons and only
        // the 1.2 entry is flagged selected; null gives SpeedDefault.
        currentSpeed = Speed.parseFromSpeed(playerActionData.playbackSpeed)

        // The opener comes first, then the speeds in ascending order from 0.5 to 1.5.
        listOf(
            createBottomSheetOpenAction(),
            createSpeedAction(Speed.Speed_0_5),
            createSpeedAction(Speed.Speed_0_8),
            createSpeedAction(Speed.SpeedDefault),
            createSpeedAction(Speed.Speed_1_2),
            createSpeedAction(Speed.Speed_1_5),
        )
    } else emptyList()

    override fun onCustomAction(
        action: String,
        firstArg: String?,
        secondArg: String?,
        bundle: Bundle?,
        playableItem: PlayableItem
    ) = Unit

    /**
     * The isDefaultSpeed argument lands in the "is selected" extra; the caller passes speed ==
     * currentSpeed, so it is true for the current speed rather than for the default one.
     */
    private fun Bundle.addExtras(speed: Speed, isDefaultSpeed: Boolean) = apply {
        putShowActionOnOptionDialog(true)
        putBoolean("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_SPEED_IS_SELECTED", isDefaultSpeed)
        putInt("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_ICON_RES_ID", speed.iconLargeResId)
        putBoolean("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_ICON_TINT_SECONDARY", speed.useSecondaryColor)
    }

    /**
     * Takes its small and large icons from currentSpeed, so the opener reflects the active rate.
     * It is flagged for the expanded player's bottom area and for opening the option dialog, but
     * not for appearing inside that dialog.
     */
    private fun createBottomSheetOpenAction() = CustomAction.Builder(
        OPEN_SPEED_BOTTOM_SHEET_ACTION,
        resources.getString(R.string.action_speed_selection),
        currentSpeed.iconResId
    ).setExtras(
        Bundle().apply {
            putShowActionOnPlayerExpandedBottom(true)
            putShowActionOpenOptionDialog(true)
            putInt("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_ICON_RES_ID", currentSpeed.iconLargeResId)
            putBoolean("com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_ICON_TINT_SECONDARY", currentSpeed.useSecondaryColor)
        }
    ).build()

    private fun createSpeedAction(speed: Speed): CustomAction {
        // The action id and base extras come from PlayerAction. If args is null, setExtras
        // receives null, and the entry carries no selection or icon extras.
        val action: PlayerAction = PlayerAction.PlaybackUpdateSpeedAndPitch(speed.speed, speed.pitch)
        return CustomAction.Builder(
            action.type.action,
            resources.getString(speed.labelResId),
            speed.iconResId
        ).setExtras(action.args?.addExtras(speed, speed == currentSpeed))
            .build()
    }

    /**
     * speed and pitch default to 1f, and useSecondaryColor defaults to false, so only SpeedDefault
     * keeps the primary tint. Slower entries get pitch slightly above 1 and faster ones slightly
     * below, e.g. 0.5 → 1.04 and 1.5 → 0.96.
     */
    sealed class Speed private constructor(
        @StringRes val labelResId: Int,
        @DrawableRes val iconResId: Int,
        @DrawableRes val iconLargeResId: Int,
        val speed: Float = 1f,
        val pitch: Float = 1f,
        val useSecondaryColor: Boolean = false
    ) {
        object SpeedDefault : Speed(
            R.string.action_speed_default,
            R.drawable.ic_action_speed_default,
            R.drawable.ic_action_speed_default_large
        )

        object Speed_0_8 : Speed(
            R.string.action_speed_0_8,
            R.drawable.ic_action_speed_0_8,
            R.drawable.ic_action_speed_0_8_large,
            speed = 0.8f,
            pitch = 1.02f,
            useSecondaryColor = true
        )

        object Speed_1_2 : Speed(
            R.string.action_speed_1_2,
            R.drawable.ic_action_speed_1_2,
            R.drawable.ic_action_speed_1_2_large,
            speed = 1.2f,
            pitch = 0.98f,
            useSecondaryColor = true
        )

        object Speed_0_5 : Speed(
            R.string.action_speed_0_5,
            R.drawable.ic_action_speed_0_5,
            R.drawable.ic_action_speed_0_5_large,
            speed = 0.5f,
            pitch = 1.04f,
            useSecondaryColor = true
        )

        object Speed_1_5 : Speed(
            R.string.action_speed_1_5,
            R.drawable.ic_action_speed_1_5,
            R.drawable.ic_action_speed_1_5_large,
            speed = 1.5f,
            pitch = 0.96f,
            useSecondaryColor = true
        )

        companion object {
            /**
             * Matching uses exact Float equality, so any value not exactly one of the four listed
             * rates, such as 1.25f or 1f, falls to SpeedDefault; null matches no branch and also
             * falls there.
             */
            fun parseFromSpeed(speed: Float?) = when (speed) {
                Speed_0_5.speed -> Speed_0_5
                Speed_0_8.speed -> Speed_0_8
                Speed_1_2.speed -> Speed_1_2
                Speed_1_5.speed -> Speed_1_5
                else -> SpeedDefault
            }
        }
    }

    companion object {
        /**
         * Used as the action id of the dialog-opening action.
         */
        const val OPEN_SPEED_BOTTOM_SHEET_ACTION =
            "com.talviren.view.action.OPEN_SPEED_BOTTOM_SHEET_ACTION"
    }
}
