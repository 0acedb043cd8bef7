package com.talviren.domain.models

import unnamed.AccessibilityConstants
import unnamed.AccessibilityData
import fr.talviren.domain.models.AccountParams
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.CoverImage
import unnamed.LayoutRequestBase
import unnamed.LocalData
import unnamed.MessageText
import unnamed.PlaylistParams

sealed interface Action {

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
}
