/*
 * Builds the accessibility model of the player: a description of the current view mode, a spoken
 * state label and the custom actions a screen reader can trigger. mapPlayerState joins three
 * pieces. The first is the content-type label as description. The second is a comma-separated
 * state label from playback state, track and ad segment. The third is the list of actions, a play
 * or pause toggle when one applies followed by the mode switches allowed from the current view.
 * All labels are fixed French strings built here.
 */
package app.player.ui

import app.player.Media
import app.player.PlaybackSegment
import app.player.PlaybackState
import app.player.PlayerAction
import app.player.PlayerState
import app.player.currentItem
import app.progress.AccessibilityAction
import app.progress.AccessibilityUiModel
import app.progress.toProgressList
import app.ui.action.ActionFactory

class PlayerStateAccessibilityUiMapper(
    private val actionUiFactory: ActionFactory,
) {
    /**
     * Only an ad segment adds a label; every other segment maps to an empty string.
     */
    private fun getAdLabel(segment: PlaybackSegment): String =
        when (segment) {
            is PlaybackSegment.Ad -> "Publicité"
            else -> ""
        }

    private fun getTrackDescription(media: Media): String = "${media.title} - ${media.description}"

    private fun getStateLabel(state: PlaybackState): String =
        when (state) {
            PlaybackState.Playing -> "En cours"
            PlaybackState.Paused -> "En pause"
            PlaybackState.Buffering -> "En cours de chargement"
            PlaybackState.Stopped -> "Arrêté"
        }

    /**
     * Joins state, track and ad label with commas; for a playing ad with title T and description D
     * this gives "En cours, T - D, Publicité". A missing current item drops the track part through
     * listOfNotNull.
     */
    private fun getAccessibilityLabel(playerState: PlayerState.Playback): String {
        val stateLabel = getStateLabel(playerState.playbackState)
        val trackDescription = playerState.currentItem()?.let(::getTrackDescription)
        val adLabel = getAdLabel(playerState.playbackType)
        return listOfNotNull(stateLabel, trackDescription, adLabel).joinToString(", ")
    }

    /**
     * Each view offers the switches reachable from it: reduced opens extended, extended goes to
     * reduced or playlist, and playlist closes back to extended.
     */
    private fun createModeActions(contentType: PlayerContentUiType): List<AccessibilityAction> =
        when (contentType) {
            PlayerContentUiType.Reduced ->
                listOf(
                    AccessibilityAction(
                        "Passer en mode étendu",
                        actionUiFactory.onRequest(PlayerContentUiType.Extended),
                    ),
                )

            PlayerContentUiType.Extended ->
                listOf(
                    AccessibilityAction(
                        "Passer en mode réduit",
                        actionUiFactory.onRequest(PlayerContentUiType.Reduced),
                    ),
                    AccessibilityAction(
                        "Passer en mode liste de lecture",
                        actionUiFactory.onRequest(PlayerContentUiType.Playlist),
                    ),
                )

            PlayerContentUiType.Playlist ->
                listOf(
                    AccessibilityAction(
                        "Fermer la liste de lecture",
                        actionUiFactory.onRequest(PlayerContentUiType.Extended),
                    ),
                )
        }

    /**
     * Playing offers pause, paused or stopped offer play, and buffering offers neither, so no
     * toggle is exposed while loading.
     */
    private fun createPlayPauseAction(playerState: PlayerState.Playback): AccessibilityAction? =
        when (playerState.playbackState) {
            PlaybackState.Playing ->
                AccessibilityAction(
                    "Mettre en pause",
                    actionUiFactory.onAction(PlayerAction.ControlAction.Pause),
                )

            PlaybackState.Paused,
            PlaybackState.Stopped,
            ->
                AccessibilityAction(
                    "Reprendre la lecture",
                    actionUiFactory.onAction(PlayerAction.ControlAction.Play),
                )

            PlaybackState.Buffering -> null
        }

    /**
     * The toggle, if any, comes before the mode actions; playing in the extended view yields three
     * actions (pause, then reduced, then playlist), while buffering in the same view yields only
     * the two mode actions.
     */
    private fun createActions(
        playerState: PlayerState.Playback,
        contentType: PlayerContentUiType,
    ): List<AccessibilityAction> =
        listOfNotNull(
            createPlayPauseAction(playerState),
        ) + createModeActions(contentType)

    private fun getContentTypeLabel(contentType: PlayerContentUiType): String =
        when (contentType) {
            PlayerContentUiType.Reduced -> "Lecteur multimedia réduit"
            PlayerContentUiType.Extended -> "Lecteur multimedia étendu"
            PlayerContentUiType.Playlist -> "Liste de lecture du lecteur multimedia"
        }

    private fun getContentDescription(contentType: PlayerContentUiType): String = getContentTypeLabel(contentType)

    /**
     * The content type is passed in by the caller, not read from the player state, so the same
     * playback state can be described for any view.
     */
    fun mapPlayerState(
        playerState: PlayerState.Playback,
        playerContentUiType: PlayerContentUiType,
    ): AccessibilityUiModel =
        AccessibilityUiModel(
            description = getContentDescription(playerContentUiType),
            stateDescription = getAccessibilityLabel(playerState),
            actions = createActions(playerState, playerContentUiType).toProgressList(),
        )
}
