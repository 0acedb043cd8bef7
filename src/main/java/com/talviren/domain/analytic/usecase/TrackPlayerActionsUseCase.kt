/*
 * Maps player interactions to AT Internet events and dispatches them through the injected
 * AnalyticManager. trackPlayerAction picks an event builder by the sealed PlayerAction type.
 * Gesture actions become gesture events keyed by their action name and detail. Favourite becomes a
 * user-action event that carries a station and a show title. For show gestures, PlayerStreamType
 * supplies the action name, so live or aod becomes the event name.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.atinternet
import javax.inject.Inject

class TrackPlayerActionsUseCase @Inject constructor(
    private val analyticManager: AnalyticManager
) {

    /**
     * The when covers both direct PlayerAction subtypes with no else branch, so adding a new
     * subtype forces a new branch here.
     */
    fun trackPlayerAction(action: PlayerAction) {
        analyticManager.dispatch(
            when (action) {
                is PlayerAction.GestureAction -> gestureAction(action)
                is PlayerAction.Favourite -> favouriteAction(action)
            }
        )
    }

    /**
     * For DownloadAction the event name is telecharger and chapter2 is null; for
     * Share(LiveStreamType) the name is live and chapter2 is partager. chapter3 is null in every
     * case.
     */
    private fun gestureAction(gesture: PlayerAction.GestureAction) = analytic {
        atinternet {
            sendGestures {
                level2(PLAYER_ACTION_SITE_ID)
                name(gesture.actionName)
                chapter1(ACTION_PLAYER_ACTION_LEVEL_1)
                chapter2(gesture.detail)
                chapter3(null)
            }
        }
    }

    /**
     * Unlike gestures, favourites use the fixed level labels gestures, player and favoris, and put
     * the station in stationName and the title in showTitle.
     */
    private fun favouriteAction(action: PlayerAction.Favourite) = analytic {
        atinternet {
            sendUserAction {
                level2(GESTURES_ACTION_LEVEL_2)
                level3(PLAYER_ACTION_LEVEL_3)
                level4(FAVORITES_ACTION_LEVEL_4)
                stationName(action.detail)
                showTitle(action.actionName)
            }
        }
    }

    sealed class PlayerAction {
        sealed class GestureAction(
            open val actionName: String,
            open val detail: String?
        ) : PlayerAction() {

            /**
             * Download actions pass a null detail, so their gesture events have a null chapter2.
             */
            sealed class DownloadGestureAction(
                override val actionName: String
            ) : GestureAction(actionName, detail = null) {
                object DownloadAction : DownloadGestureAction("telecharger")
                object DeleteAction : DownloadGestureAction("supprimer")
            }

            /**
             * Here detail is non-null and fixed by each subclass, while the action name comes from
             * the stream type.
             */
            sealed class ShowGestureAction(
                override val actionName: String,
                override val detail: String
            ) : GestureAction(actionName, detail) {
                data class Share(private val actionType: PlayerStreamType) : ShowGestureAction(
                    actionName = actionType.actionName,
                    detail = "partager"
                )

                data class NavigateToShow(private val actionType: PlayerStreamType) : ShowGestureAction(
                    actionName = actionType.actionName,
                    detail = "voir_le_podcast"
                )

                data class NavigateToDiffusion(private val actionType: PlayerStreamType) : ShowGestureAction(
                    actionName = actionType.actionName,
                    detail = "voir_la_description"
                )
            }
        }

        /**
         * actionName returns the show title and detail returns the station name; favouriteAction
         * reads them back into the matching fields.
         */
        data class Favourite(
            private val stationName: String,
            private val showTitle: String
        ) : PlayerAction() {
            val actionName: String
                get() = showTitle
            val detail: String?
                get() = stationName
        }
    }

    sealed class PlayerStreamType(val actionName: String) {
        object LiveStreamType : PlayerStreamType("live")
        object AodStreamType : PlayerStreamType("aod")
    }

    companion object {
        private const val PLAYER_ACTION_SITE_ID = 1
        private const val GESTURES_ACTION_LEVEL_2 = "gestures"
        private const val PLAYER_ACTION_LEVEL_3 = "player"
        private const val FAVORITES_ACTION_LEVEL_4 = "favoris"
        private const val ACTION_PLAYER_ACTION_LEVEL_1 = "actions_player"
    }
}
