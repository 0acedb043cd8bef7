package com.talviren.domain.models

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import com.talviren.domain.models.DateValue
import unnamed.DefaultAccessibility
import unnamed.FilterPolicy
import unnamed.LocalData
import unnamed.AccessibilityConstants
import fr.talviren.domain.models.AccountParams
import unnamed.CoverImage
import unnamed.LayoutRequestBase
import unnamed.MessageText
import unnamed.PlaylistParams
import kotlin.time.Duration
import app.update.AodClip
import app.player.AodId
import unnamed.NoAccessibility
import fr.talviren.domain.models.PlaybackAction
import unnamed.Playlist
import unnamed.StationId
import unnamed.defaultAccessibility
import ids.AppLocale
import unnamed.LayoutRequest
import unnamed.ReadUnreadAction
import unnamed.SerieData
import unnamed.ListMembership
import unnamed.StreamingPlatform

/**
 * Namespace of action types; its members implement BaseAction rather than Action, so a `when` over
 * Action does not cover them and matching must be done on BaseAction or the concrete types.
 */
sealed interface Action {

    /**
     * Every field has a default, so `None()` builds a no-op action with default accessibility and
     * no analytics, tag or local data.
     */
    data class None(
        override val analytics: AnalyticsData? = null,
        override val tag: String? = null,
        override val accessibility: AccessibilityData = DefaultAccessibility,
        override val localData: LocalData? = null
    ) : BaseAction
    /**
     * Singleton with no payload; equality is identity, so any two Exit values compare equal.
     */
    data object Exit : BaseAction {
        override val accessibility = DefaultAccessibility
        /**
         * Typed from `null`, so this override narrows the property to `Nothing?` and it can never
         * hold analytics.
         */
        override val analytics = null
        override val tag = null
        override val localData: LocalData? = null
    }

    data object EnableParentalGate : BaseAction {
        override val accessibility = DefaultAccessibility
        override val analytics = null
        override val tag = null
        override val localData: LocalData? = null
    }

    data class LogOut(
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?
    ) : BaseAction

    data class GrantVendorPermission(
        val id: String,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?
    ) : BaseAction

    /**
     * params is an untyped map; keys and values are not checked here.
     */
    data class Filter(
        val id: String,
        val policy: FilterPolicy,
        val params: Map<*, *>,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    /**
     * Edition members are also BaseAction, so they can be handled either as Edition or as plain
     * actions.
     */
    sealed interface Edition : BaseAction {
        data class ExecuteSelection(
            override val analytics: AnalyticsData?,
            override val localData: LocalData?,
            override val tag: String? = null,
            override val accessibility: AccessibilityData
        ) : Edition

        /**
         * Wraps another action to be dispatched later; the wrapped action keeps its own analytics,
         * separate from this wrapper's.
         */
        data class DeferredAction(
                override val analytics: AnalyticsData?,
                override val localData: LocalData? = null,
                override val tag: String? = null,
                override val accessibility: AccessibilityData,
                val deferredAction: BaseAction
        ) : Edition
    }

    data class EditPlaylistTitle(
            val name: String,
            val playlistId: String,
            override val analytics: AnalyticsData?,
            override val tag: String? = null,
            override val accessibility: AccessibilityData,
            override val localData: LocalData? = null
    ) : BaseAction

    /**
     * Actions for the programme guide; only FetchDate exists, carrying the requested date.
     */
    sealed interface Epg : BaseAction {
        data class FetchDate(
            val date: DateValue,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Epg

    }

    data class FollowOnBoardingStep(
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?
    ) : BaseAction

    /**
     * Every destination shares the BaseAction fields: analytics and localData may be null,
     * accessibility may not, and tag is nullable. Because Open is sealed, a `when` over it must
     * list every subtype below, so adding a destination makes each exhaustive `when` fail to
     * compile until it handles the new case.
     */
    sealed interface Open : BaseAction {

        /**
         * Layout accepts any LayoutRequestBase. The dedicated destinations below narrow their
         * request to one LayoutRequest subtype, so the type alone picks the screen.
         */
        data class Layout(
            val layoutRequest: LayoutRequestBase,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        /**
         * Some subtypes default tag to null while others leave it as a required argument. Callers
         * of the latter must pass tag, even when it is null.
         */
        data class Seasonal(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        data class Epg(
            val layoutRequest: LayoutRequest.Remote.Epg,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        data class Playlist(
            val params: PlaylistParams,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        /**
         * params is an untyped map, so equality and hashCode of this action depend on the map's
         * entries. A map with mutable contents changes the action's hash once it is stored in a
         * hashed collection.
         */
        data class PlayListBottomSheet(
            val cover: CoverImage,
            val params: Map<*, *>,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class Library(
            val layoutRequest: LayoutRequest.Remote.Library,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        /**
         * Search has no accessibility constructor parameter. The getter below returns the shared
         * default on every read, so copy cannot change it and it plays no part in equality.
         */
        data class Search(
            val layoutRequest: LayoutRequest.Remote.Search,
            override val analytics: AnalyticsData?,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open {
            // Search always uses the shared default accessibility.
            override val accessibility: AccessibilityData
                get() = AccessibilityConstants.DEFAULT
        }

        /**
         * deeplinkPath is required and deeplinkQuery is optional, so a notification can carry a
         * path with no query part.
         */
        data class Notification(
            val id: String,
            val deeplinkPath: String,
            val deeplinkQuery: String?,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class Config(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        data class Account(
            val accountParams: AccountParams,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        /**
         * unavailableMessage may be null, which means a stand-by screen can open without a
         * message.
         */
        data class StandBy(
            val unavailableMessage: MessageText?,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class NextFunnel(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class EmailConfirmation(
            val layoutRequest: LayoutRequest.Local.EmailConfirmation,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        data class Pairing(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class Promote(
            val layoutRequest: LayoutRequest.Local.Promote,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        /**
         * Alarm takes only analytics and accessibility. localData and tag are body properties
         * fixed to null, so they are left out of equals, hashCode, copy and toString, and two
         * Alarm values with equal analytics and accessibility are always equal.
         */
        data class Alarm(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
        ) : Open {
            /**
             * Both values are fixed when the instance is created. copy only rebuilds analytics and
             * accessibility.
             */
            override val localData: LocalData? = null
            override val tag: String? = null
        }

        /**
         * message may be null, so a Close action can carry no text.
         */
        data class Close(
            val message: MessageText?,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        data class Edition(
            val layoutRequest: LayoutRequest.Remote.Edition,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class EditionDownload(
            val layoutRequest: LayoutRequest.Local.EditionDownload,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class Consent(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class Story(
            val layoutRequest: LayoutRequest.Remote.Story,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class Settings(
            val layoutRequest: LayoutRequest.Local.Settings,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        /**
         * url is held as a plain string. Nothing here parses or checks it.
         */
        data class ExternalContent(
            val url: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        data class SynchronizeSongs(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Open

        data class Image(
            val layoutRequest: LayoutRequest.Remote.Image,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open

        /**
         * playlistId and playlistTitle are both carried, so the alert can show the title without
         * another lookup while the id identifies the target.
         */
        data class DeletePlayListAlert(
            val playlistId: String,
            val playlistTitle: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String?,
        ) : Open
    }

    /*
     * Groups the actions handled by the player, such as playback control or UI interactions.
     */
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

    public data class ReadUnread(
        val contentId: String,
        val readUnreadAction: ReadUnreadAction,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
        val contentDuration: Long,
    ) : BaseAction

    public sealed interface RecentSearch : BaseAction {
        public data class SelectItem(
            val query: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : RecentSearch

        public data class Add(
            val id: String,
            val query: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : RecentSearch

        public data class Clear(
            val id: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : RecentSearch
    }

    public data class SelectLocale(
        val id: AppLocale,
        override val analytics: AnalyticsData?,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
        override val tag: String? = null,
    ) : BaseAction

    public data class ReloadLayout(
        val layoutRequest: LayoutRequest,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    public data class SetAppStartLayout(
        val layoutRequest: com.talviren.domain.models.LayoutRequest.Remote,
        val title: String,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    public data class ResetLiveOrder(
        val id: String,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    public class RequestStreamingPlatformCode : BaseAction {
        override val analytics: AnalyticsData? get() = null
        override val accessibility: AccessibilityData? get() = null
        override val tag: String? get() = TODO()
        override val localData: LocalData? get() = TODO()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is RequestStreamingPlatformCode) TODO()
            return false
        }

        override fun hashCode(): Int = TODO()

        override fun toString(): String = TODO()
    }

    public data class RequestNotificationPermission(
        val grantedMessage: MessageText,
        override val analytics: AnalyticsData? = null,
        override val tag: String? = null,
        override val accessibility: AccessibilityData = DefaultAccessibility.instance,
        override val localData: LocalData? = null,
    ) : BaseAction

    public data class ResumeSerie(
        val mediaId: String,
        val playAod: Play,
        val serieData: SerieData,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    /*
     * Sealed, so every direct subtype must sit in this package and module, and the compiler knows the
     * full set.
     */
    /**
     * accessibility is computed once at construction from isInList; a copy with a changed
     * listMembership recomputes it, but mutating the original membership later does not.
     */
    data class ToggleContentListMembership(
        val listMembership: ListMembership,
        val cover: CoverImage?,
        val params: Map<*, *>,
        override val analytics: AnalyticsData?,
        override val localData: LocalData?,
        override val tag: String? = null,
        val associatedCardId: String?,
    ) : BaseAction {
        // Accessibility of the state matching the current membership; not part of equality
        override val accessibility: AccessibilityData =
            (if (listMembership.isInList) listMembership.states.inListState else listMembership.states.outOfListState).accessibility
    }

    /**
     * Unfollow and unsubscribe a Podcast.
     */
    data class UnfollowAndUnsubscribePodcast(
        override val analytics: AnalyticsData?,
        override val localData: LocalData? = null,
        override val accessibility: AccessibilityData = NoAccessibility,
        val listMembership: ListMembership,
        val params: Map<*, *>,
    ) : BaseAction {
        /**
         * Always null and declared in the class body, so tag takes no part in equals, hashCode,
         * copy or toString, and callers cannot set it.
         */
        override val tag: String? get() = null
    }

    /**
     * isSubscribed is the only field beyond the BaseAction ones, so it is what tells two otherwise
     * equal instances apart.
     */
    data class ToggleStartOnLastPlay(
        override val analytics: AnalyticsData?,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
        override val tag: String? = null,
        val isSubscribed: Boolean,
    ) : BaseAction

    /**
     * Sealed, so a when over these six actions can be exhaustive; a new sync step added here makes
     * such a when fail to compile until it is handled.
     */
    sealed interface SyncSongs : BaseAction {

        data class SelectStreamingPlatform(
            val platform: StreamingPlatform,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class OpenDelete(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class ConfirmDelete(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class GoBackToSettings(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class Start(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class Close(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction
    }
}
