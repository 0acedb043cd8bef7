/*
 * Turns a playback snapshot into the expanded playlist UI model. It builds a top row for the
 * current item and splits the items after the starting index into a playlist section and a
 * manual-queue section. It then adds the logo, background, close button, accessibility data and
 * drag-and-drop handlers. Every row's tap action goes through the ActionFactory. While an ad
 * plays, section rows lose their actions and the top row offers only a skip, and only when
 * skipping is allowed.
 */
package app.player.ui

import app.progress.ActionHandler
import app.progress.ButtonContent
import app.progress.ButtonUiModel
import app.progress.ButtonUiModel.ButtonStyle
import app.progress.EditableListUiModel
import app.progress.IconUiModel
import app.progress.PlaybackState as PlayerUiState
import app.progress.PlaylistInteraction
import app.progress.PlaylistItemUiModel
import app.progress.PlaylistItemUiModel.PlaylistSection
import app.progress.toProgressList
import app.theme2.ContentTheme as Theme
import app.player.MediaId
import app.player.PlayerAction
import app.player.PlayerAction.ControlAction
import app.player.PlayerState
import app.player.PlaybackState
import app.player.PlaybackSegment as PlaybackType
import app.player.requireCurrentItem
import app.player.Media
import app.ui.action.ActionFactory
import app.ui.action.AddPlaylistMediaToQueueInput
import app.ui.action.MovePlaylistMediaInput
import app.ui.action.MoveQueueMediaInput
import app.di15.PlayerLabelMapper
import app.di15.ActionType
import app.di15.PlayerText

class PlayerStateMapper(
    private val imageUiMapper: ImageUiMapper,
    private val logoUiMapper: LogoUiMapper,
    private val paintUiMapper: PaintUiMapper,
    private val actionUiFactory: ActionFactory,
    private val resources: PlayerLabelMapper,
    private val accessibilityUiMapper: PlayerStateAccessibilityUiMapper,
) {
    fun toUiState(playerState: PlayerState.Playback): PlayerUiState {
        return buildPlayerState(playerState, playerState.requireCurrentItem())
    }

    private fun buildPlayerState(
        playerState: PlayerState.Playback,
        media: Media,
    ): PlayerUiState.VisibleState.PlaylistState {
        // The upcoming items are computed once and split with filter and filterNot on
        // isInManualQueue. Both keep the original order, and each item lands in exactly one of the
        // two sections.
        val list = upcomingItems(playerState)
        val logo = logoUiMapper.mapLogo(media.logo)
        val paint = paintUiMapper.mapPaint(media.paint)
        val actions = actionUiFactory.onRequest(PlayerContentUiType.Extended)
        val currentItem = buildTopItem(playerState.playbackState, playerState.playbackType, media)
        return PlayerUiState.VisibleState.PlaylistState(
            logo = logo,
            close = actions,
            background = paint,
            playlistTopItem = currentItem,
            playlists = buildPlaylistSection(playerState, list.filterNot { it.isInManualQueue }),
            inQueuePlaylist = buildQueueSection(playerState, list.filter { it.isInManualQueue }),
            closeButtonUiModel = closeButtonItem(PlayerContentUiType.Extended),
            accessibility = accessibilityUiMapper.mapPlayerState(
                playerState,
                PlayerContentUiType.Playlist,
            ),
            playlistInteraction = buildInteraction(),
        )
    }

    // The drag-and-drop handlers: add a playlist item to the queue, move within the queue, move
    // within the playlist.
    @Suppress("UNCHECKED_CAST")
    private fun buildInteraction(): PlaylistInteraction {
        return PlaylistInteraction(
            actionUiFactory.observeFilters() as ActionHandler<AddPlaylistMediaToQueueInput>,
            actionUiFactory.observeLoading() as ActionHandler<MoveQueueMediaInput>,
            actionUiFactory.observeSelection() as ActionHandler<MovePlaylistMediaInput>,
        )
    }

    private fun buildPlaylistSection(
        playerState: PlayerState.Playback,
        list: List<Media>,
    ): EditableListUiModel {
        // Rows stay tappable only when the current segment is not an ad. Each row's action jumps
        // to that item by its media id.
        return buildNextEpisodes(list, playerState.playbackType !is PlaybackType.Ad) {
            goToItemAction(playerState, it)
        }
    }

    private fun buildNextEpisodes(
        list: List<Media>,
        actionsEnabled: Boolean,
        actionFor: (Media) -> PlayerAction,
    ): EditableListUiModel {
        // The subtitle switches to the NoEpisodes text when the list is empty; the title stays the
        // same either way.
        return EditableListUiModel(
            title = resources.describeText(PlayerText.NextEpisodes),
            subtitle = resources.describeText(episodesLabelKey(list)),
            items = list
                .mapIndexed { index, media ->
                    buildItem(
                        media = media,
                        action = actionFor(media),
                        includeActions = actionsEnabled,
                        isQueueItem = false,
                        index = index,
                    )
                }
                .toProgressList(),
        )
    }

    private fun buildQueueSection(
        playerState: PlayerState.Playback,
        list: List<Media>,
    ): EditableListUiModel {
        return buildQueue(
            list = list,
            actionsEnabled = playerState.playbackType !is PlaybackType.Ad,
            actionFor = { goToItemAction(playerState, it) },
        )
    }

    private fun buildQueue(
        list: List<Media>,
        actionsEnabled: Boolean,
        actionFor: (Media) -> PlayerAction,
    ): EditableListUiModel {
        // Queue rows are built the same way as playlist rows but flagged as queue items. The
        // subtitle is fixed whatever the queue holds.
        return EditableListUiModel(
            title = resources.describeText(PlayerText.Queue),
            subtitle = resources.describeText(PlayerText.QueueSubtitle),
            items = list
                .mapIndexed { index, media ->
                    buildItem(
                        media = media,
                        action = actionFor(media),
                        includeActions = actionsEnabled,
                        isQueueItem = true,
                        index = index,
                    )
                }
                .toProgressList(),
        )
    }

    private fun buildItem(
        media: Media,
        action: PlayerAction,
        includeActions: Boolean,
        isQueueItem: Boolean,
        index: Int,
    ): PlaylistItemUiModel {
        // The row id joins the position within its own section with the media id, so the third
        // queue item with id "abc" gets "2-abc".
        val id = indexedId(index, mediaIdOf(media))
        val objectId = mediaIdOf(media)
        val image = imageUiMapper.mapImage(media.image)
        val title = media.title
        // The action is always created, even when it is then dropped because actions are disabled.
        val actions = actionUiFactory.onAction(action)
        return PlaylistItemUiModel(
            id = id,
            mediaId = objectId,
            image = image,
            title = title,
            uiAction = if (includeActions) actions else null,
            subtitle = media.description,
            rightLabel = null,
            rightIcon = IconUiModel("", ActionType.DragBars),
            section = when {
                // The flag passed by the caller decides the section, so queue and playlist rows
                // can be told apart for drag-and-drop.
                isQueueItem -> PlaylistSection.Queue
                else -> PlaylistSection.Playlist
            }
        )
    }

    /**
     * The close button is always enabled, clear-styled on the fixed dark theme. Its action comes
     * from the same onRequest call that fills close in buildPlayerState, here with the Extended
     * type.
     */
    private fun closeButtonItem(contentType: PlayerContentUiType): ButtonUiModel {
        return ButtonUiModel(
            theme = Theme.FIXED_DARK,
            type = ButtonContent.Icon(
                IconUiModel(
                    contentDescription = resources.describeText(PlayerText.Close),
                    imageDrawable = ActionType.Close,
                )
            ),
            style = ButtonStyle.Clear,
            uiAction = actionUiFactory.onRequest(contentType),
            enabled = true,
        )
    }

    private fun buildTopItem(
        playbackState: PlaybackState,
        playbackType: PlaybackType,
        media: Media,
    ): PlaylistItemUiModel {
        // The "top-" prefix keeps this row's id apart from section row ids, which always start
        // with a number, for example "top-abc" versus "0-abc".
        val id = "top-" + mediaIdOf(media)
        val objectId = mediaIdOf(media)
        val image = imageUiMapper.mapImage(media.image)
        val title = media.title
        val action = stateAction(playbackState, playbackType)
        // This is null during an ad that can't be skipped, so the top row then has no tap action
        // at all.
        val actions = action?.let { actionUiFactory.onAction(it) }
        val subtitle = media.description
        val icon = playbackIconFor(playbackState)
        val label = resources.describeText(playbackLabelKey(playbackState, playbackType))
        return PlaylistItemUiModel(
            id = id,
            mediaId = objectId,
            image = image,
            title = title,
            uiAction = actions,
            subtitle = subtitle,
            rightLabel = label,
            rightIcon = icon,
            section = PlaylistSection.None,
        )
    }

    private fun indexedId(index: Int, mediaId: String): String {
        val sb = StringBuilder()
        sb.append(index)
        sb.append("-")
        sb.append(mediaId)
        return sb.toString()
    }

    private fun playbackIconFor(playbackState: PlaybackState): IconUiModel {
        // The third argument is true only while the state is Playing; any other state counts as
        // not playing.
        return IconUiModel("", playbackStatusIcon(playbackState), playbackState == PlaybackState.Playing)
    }

    /**
     * An ad outranks the playback state: a skippable ad reads SkipAd, any other ad reads Ad. Only
     * outside ads does Playing versus anything else pick Playing or Paused.
     */
    private fun playbackLabelKey(playbackState: PlaybackState, playbackType: PlaybackType): PlayerText = when {
        playbackType is PlaybackType.Ad -> adLabelFor(playbackType)
        playbackState == PlaybackState.Playing -> PlayerText.Playing
        else -> PlayerText.Paused
    }

    // Action for the current item: skipping an ad when allowed, otherwise toggling playback.
    private fun stateAction(playbackState: PlaybackState, playbackType: PlaybackType): ControlAction? = when {
        playbackType is PlaybackType.Ad -> adActionFor(playbackType)
        // Outside ads the action flips the state: Playing gives Pause, and every other state, such
        // as paused, gives Play.
        playbackState == PlaybackState.Playing -> ControlAction.Pause
        else -> ControlAction.Play
    }

    private fun playbackStatusIcon(playbackState: PlaybackState): ActionType {
        return when {
            playbackState == PlaybackState.Playing -> ActionType.PlaylistPlaying
            else -> ActionType.PlaylistPaused
        }
    }

    private fun mediaIdOf(media: Media): String {
        // An AodId yields its aodId; any other kind must be a LiveId, whose stationId is used, or
        // the cast fails.
        return (media.mediaId as? MediaId.AodId)?.aodId ?: (media.mediaId as MediaId.LiveId).stationId
    }

    // Items that follow the current one in the playlist.
    private fun upcomingItems(playerState: PlayerState.Playback): List<Media> {
        // This takes everything after the starting index. With a queue of 5 and startingIndex 2 it
        // returns items 3 and 4. When startingIndex is the last index, the result is empty.
        return playerState.playlist.queue.subList(
            playerState.playlist.startingIndex + 1,
            playerState.playlist.queue.size,
        )
    }

    private fun episodesLabelKey(list: List<Media>): PlayerText {
        return when {
            list.isEmpty() -> PlayerText.NoEpisodes
            else -> PlayerText.NextEpisodes
        }
    }

    /**
     * The action carries only the item's media id, resolved the same way as the row's mediaId.
     */
    private fun goToItemAction(playerState: PlayerState.Playback, media: Media): PlayerAction {
        return ControlAction.GoToPlaylistItem(mediaIdOf(media))
    }

    private fun adLabelFor(ad: PlaybackType.Ad): PlayerText {
        return when {
            ad.canSkip -> PlayerText.SkipAd
            else -> PlayerText.Ad
        }
    }

    private fun adActionFor(ad: PlaybackType.Ad): PlayerAction.ControlAction? {
        return when {
            // A null result leaves the current row without a tap action during an ad that can't be
            // skipped.
            ad.canSkip -> ControlAction.SkipAd
            else -> null
        }
    }
}
