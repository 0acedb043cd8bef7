package com.talviren.domain.models

import kotlin.time.Duration
import unnamed.AccessibilityData
import unnamed.AnalyticsData
import app.update.AodClip
import app.player.AodId
import unnamed.BaseAction
import unnamed.LocalData
import unnamed.MessageText
import unnamed.NoAccessibility
import fr.talviren.domain.models.PlaybackAction
import unnamed.Playlist
import unnamed.StationId
import unnamed.defaultAccessibility

/**
 * Groups the actions handled by the player, such as playback control or UI interactions.
 */
sealed interface Action {

    /**
     * Represents a push action, which can display a message to the user.
     *
     * A push action contains a message to be displayed in the UI, along with optional analytics and local data.
     *
     * This sealed interface has multiple implementations, each representing a specific type of user interaction.
     *
     * @property message The message to be displayed to the user.
     */
    sealed interface Push : BaseAction {

        /**
         * Each Push variant narrows this type to the specific Message subtype its UI needs. For
         * example, Alert requires Message.Dialog and Sheet requires Message.BottomSheet, so a
         * mismatched message is rejected at compile time.
         */
        val message: MessageText

        /**
         * Represents an alert action.
         *
         * Message needs to be provided with the required information to display the dialog.
         *
         * @property message The message to be displayed in the alert dialog.
         * @property analytics The analytics data for tracking purposes.
         * @property accessibility The accessibility data for the action.
         * @property localData The local data associated with the action.
         */
        data class Alert(
            override val message: Message.Dialog,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Push

        /**
         * Represents a calendar action.
         *
         * Message needs to be provided with the required information to display the calendar date picker.
         *
         * @property message The message to be displayed in the calendar dialog.
         * @property analytics The analytics data for tracking purposes.
         * @property accessibility The accessibility data for the action.
         * @property localData The local data associated with the action.
         */
        data class Calendar(
            override val message: Message.DatePicker,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Push

        /**
         * Represents a parental gate action.
         *
         * Message needs to be provided with the required information to display the parental gate.
         *
         * @property message The message to be displayed in the parental gate dialog.
         * @property analytics The analytics data for tracking purposes.
         * @property accessibility The accessibility data for the action.
         * @property localData The local data associated with the action.
         */
        data class ParentalGate(
            override val message: Message.ParentalGate,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Push

        /**
         * Represents a sheet action.
         *
         * Message needs to be provided with the required information to display the sheet.
         *
         * @property message The message to be displayed in the sheet.
         * @property analytics The analytics data for tracking purposes.
         * @property accessibility The accessibility data for the action.
         * @property localData The local data associated with the action.
         */
        data class Sheet(
            override val message: Message.BottomSheet,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Push

        /**
         * Represents a SnackBar action.
         *
         * Message needs to be provided with the required information to display the SnackBar.
         *
         * @property message The message to be displayed in the snack bar.
         * @property analytics The analytics data for tracking purposes.
         * @property accessibility The accessibility data for the action.
         * @property localData The local data associated with the action.
         */
        data class SnackBar(
            override val message: Message.SnackBar,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Push

        /**
         * Represents an action to dismiss a message.
         *
         * @property accessibility The accessibility data for the action.
         */
        data class Dismiss(
            override val analytics: AnalyticsData? = null,
            override val accessibility: AccessibilityData = NoAccessibility,
            override val localData: LocalData? = null,
            override val tag: String? = null,
        ) : Push {
            /**
             * Dismiss carries no content of its own, so message is fixed to Message.None instead
             * of being a constructor parameter. Because it is declared in the body, it is left out
             * of equals, hashCode, copy and toString. Two Dismiss instances with equal constructor
             * values therefore compare equal, and copy() can never give them a different message.
             */
            override val message: MessageText = Message.None
        }
    }

    /**
     * Represents a play action.
     *
     * This sealed interface defines the base for play actions, including both AOD and Live streams.
     */
    sealed interface Play : BaseAction {

        /**
         * Every Play variant must say what to do with playback. Aod and Live also derive their
         * accessibility from this value, so changing it changes what assistive tools are given for
         * those variants.
         */
        val playbackAction: PlaybackAction

        /**
         * Action for AOD (Audio on Demand) playback.
         *
         * @property aodId The unique identifier for the AOD content.
         * @property playlist The playlist associated with the AOD content.
         * @property startPosition The position to start playback from.
         * @property playbackAction The action to perform for playback.
         * @property analytics Optional analytics data for tracking purposes.
         * @property localData Optional local data associated with the action.
         */
        data class Aod(
            val aodId: AodId,
            val playlist: Playlist,
            val startPosition: Duration,
            override val playbackAction: PlaybackAction,
            override val analytics: AnalyticsData?,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Play {
            /**
             * Accessibility is derived from playbackAction when the instance is created and is not
             * a constructor parameter. Callers therefore cannot override it, and it is excluded
             * from equality and copy(). A copy() that changes playbackAction builds a new
             * instance, so the body initializer runs again and the accessibility is recomputed
             * from the new action.
             */
            override val accessibility: AccessibilityData = defaultAccessibility(playbackAction)
        }

        /**
         * Action for Live playback.
         *
         * @property stationId The unique identifier for the live station.
         * @property playlist The playlist associated with the live station.
         * @property playbackAction The action to perform for playback.
         * @property analytics Optional analytics data for tracking purposes.
         * @property localData Optional local data associated with the action.
         */
        data class Live(
            val stationId: StationId,
            val playlist: Playlist,
            override val playbackAction: PlaybackAction,
            override val analytics: AnalyticsData?,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Play {
            /**
             * This follows the same rule as Aod. Accessibility always follows playbackAction, is
             * not part of equals or copy() parameters, and is re-derived whenever copy() produces
             * a new instance.
             */
            override val accessibility: AccessibilityData = defaultAccessibility(playbackAction)
        }

        /**
         * Action for playing an AOD series.
         */
        data class PlayAodSerie(
            val aodId: AodId,
            val playlist: Playlist,
            val startPosition: Duration,
            override val playbackAction: PlaybackAction,
            override val accessibility: AccessibilityData,
            override val analytics: AnalyticsData?,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Play

        /**
         * Action for playing an AOD clip.
         */
        data class PlayAodClip(
            val aodClip: AodClip,
            val playlist: List<Any> = emptyList(),
            val startPosition: Duration = Duration.ZERO,
            override val analytics: AnalyticsData?,
            override val playbackAction: PlaybackAction,
            override val accessibility: AccessibilityData = defaultAccessibility(playbackAction),
            override val localData: LocalData? = null,
            override val tag: String? = null,
        ) : Play
    }
}
