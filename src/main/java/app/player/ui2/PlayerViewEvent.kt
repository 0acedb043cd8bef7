/*
 * A closed set of player view events. One carries a fresh PlayerState from the player; the rest
 * are user events, split into content type changes, playback commands and media actions on one
 * item.
 */
package app.player.ui2

import app.player.Analytics
import app.player.PlayerAction
import app.player.PlayerState
import app.player.ui.PlayerContentUiType

/**
 * Events of the player view: player state updates, and what the user does in the view.
 */
sealed interface PlayerViewEvent {

    /**
     * This and UiTypeChange are the only events that change PlayerViewState in PlayerViewReducer.
     */
    data class UpdatePlayerState(val playerState: PlayerState) : PlayerViewEvent

    sealed interface UserEvent : PlayerViewEvent {

        data class UiTypeChange(val playerContentUiType: PlayerContentUiType) : UserEvent

        /**
         * Wraps a PlayerAction, whose command code CommandCodes can supply.
         */
        data class PlaybackEvent(val action: PlayerAction) : UserEvent

        sealed interface MediaActionEvent : UserEvent {
            /**
             * Bookmark and favourite events carry params and analytics that may both be null.
             */
            data class BookmarkEvent(
                val mediaId: String,
                val params: Map<*, *>?,
                val analytics: Analytics?,
            ) : MediaActionEvent

            data class FavoriteEvent(
                val mediaId: String,
                val params: Map<*, *>?,
                val analytics: Analytics?,
            ) : MediaActionEvent

            /**
             * Holds only the destination id, with no params or analytics.
             */
            data class NavigationEvent(val destinationId: String) : MediaActionEvent

            data class DownloadEvent(val mediaId: String) : MediaActionEvent

            data class ShareEvent(val id: String) : MediaActionEvent
        }
    }
}
