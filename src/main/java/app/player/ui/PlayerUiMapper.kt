/*
 * Maps the combined player view state into the UI playback state shown on screen. map sends a
 * playback state to mapContent and an error or idle player to the idle state. mapContent picks the
 * reduced, extended or playlist layout from the requested view type. The reduced and extended
 * builders gather logo, background, image, titles, seek bar and buttons from the injected mappers,
 * plus accessibility for the matching view. The playlist layout is built entirely by the playlist
 * mapper.
 */
package app.player.ui

import app.player.Media
import app.player.PlaybackSegment
import app.player.PlayerAction
import app.player.PlayerState
import app.player.requireCurrentItem
import app.player.ui2.PlayerViewState
import app.progress.PlaybackState
import app.ui.action.ActionFactory

class PlayerUiMapper(
    private val imageUiMapper: ImageUiMapper,
    private val actionRowUiMapper: ActionRowUiMapper,
    private val actionTitlesUiMapper: ActionTitlesUiMapper,
    private val buttonsUiMapper: ButtonsUiMapper,
    private val logoUiMapper: LogoUiMapper,
    private val paintUiMapper: PaintUiMapper,
    private val seekBarUiMapper: SeekBarUiMapper,
    private val uiActonFactory: ActionFactory,
    private val playlistUiMapper: PlayerStateMapper,
    private val playerStateAccessibilityUiMapper: PlayerStateAccessibilityUiMapper,
) {
    /**
     * Builds the compact layout; its open action requests the extended view and its close action
     * sends the Close control.
     */
    private fun mapReduced(
        playerState: PlayerState.Playback,
        media: Media,
    ): PlaybackState {
        val logo = logoUiMapper.mapLogo(media.logo)
        val paint = paintUiMapper.mapPaint(media.paint)
        val image = imageUiMapper.mapImage(media.image)
        val titles = actionTitlesUiMapper.mapReducedTitles(media, playerState)
        val seekbar = seekBarUiMapper.mapProgress(playerState)
        val buttons = buttonsUiMapper.createButtons(playerState)
        val playlistAction = uiActonFactory.onRequest(PlayerContentUiType.Extended)
        val closeAction = uiActonFactory.onAction(PlayerAction.ControlAction.Close)
        val accessibility = playerStateAccessibilityUiMapper.mapPlayerState(playerState, PlayerContentUiType.Reduced)
        return PlaybackState.VisibleState.ExpandedState.ReducedState(
            logo = logo,
            close = closeAction,
            open = playlistAction,
            background = paint,
            image = image,
            playbackButtons = buttons,
            actionTitles = titles,
            seekbar = seekbar,
            accessibility = accessibility,
        )
    }

    /**
     * In the extended layout the close slot holds a request to return to the reduced view rather
     * than the Close control, and a bottom action bar is added.
     */
    private fun mapExtended(
        playerState: PlayerState.Playback,
        media: Media,
    ): PlaybackState {
        val logo = logoUiMapper.mapLogo(media.logo)
        val paint = paintUiMapper.mapPaint(media.paint)
        // The image overlay is shown except during an ad segment.
        val image = imageUiMapper.mapImage(media.image, showOverlay = playerState.playbackType !is PlaybackSegment.Ad)

        val titles = actionTitlesUiMapper.mapExtendedTitles(media, playerState)
        val seekbar = seekBarUiMapper.mapProgress(playerState)
        val playbackButtons = buttonsUiMapper.createButtons(playerState)
        val bottomActionBar = actionRowUiMapper.createActionBar(playerState)

        val playerAction =
            uiActonFactory.onRequest(PlayerContentUiType.Reduced)

        val accessibility = playerStateAccessibilityUiMapper.mapPlayerState(playerState, PlayerContentUiType.Extended)
        return PlaybackState.VisibleState.ExpandedState.ExtendedState(
            logo = logo,
            close = playerAction,
            background = paint,
            image = image,
            seekbar = seekbar,
            playbackButtons = playbackButtons,
            actionTitles = titles,
            bottomActionBar = bottomActionBar,
            accessibility = accessibility,
        )
    }

    private fun mapContent(
        viewState: PlayerViewState,
        playerState: PlayerState.Playback,
    ): PlaybackState =
        when (viewState.playerContentUiType) {
            // Reduced and extended fetch the media through requireCurrentItem; the playlist path
            // does not, and hands over the whole playback state instead.
            PlayerContentUiType.Reduced -> mapReduced(playerState, playerState.requireCurrentItem())
            PlayerContentUiType.Extended -> mapExtended(playerState, playerState.requireCurrentItem())
            PlayerContentUiType.Playlist -> playlistUiMapper.toUiState(playerState)
        }

    /**
     * PlaybackState here is the UI state from app.progress, not the playing or paused state from
     * app.player used by the accessibility mapper.
     */
    fun map(state: PlayerViewState): PlaybackState =
        when (val playerState = state.playerState) {
            is PlayerState.Playback -> mapContent(state, playerState)
            is PlayerState.Error,
            is PlayerState.Idle,
            -> PlaybackState.IdleState
        }
}
