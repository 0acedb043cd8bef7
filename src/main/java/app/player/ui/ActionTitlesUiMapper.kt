/*
 * Builds the title block of the reduced and extended player: title, subtitle, their click actions,
 * and favourite and bookmark icon buttons. Both public methods share mapTitles and differ only in
 * the predicate that decides which controls may appear as buttons.
 */
package app.player.ui

import app.player.Media
import app.player.PlaybackSegment
import app.player.PlayerControl
import app.player.PlayerState
import app.progress.ActionTitlesUiModel
import app.progress.ButtonUiModel
import app.progress.toProgressList

/**
 * Holds no state; the theme and the button building come from the two injected mappers.
 */
class ActionTitlesUiMapper(
    private val themeUiMapper: ThemeUiMapper,
    private val controlButtonUiMapper: ControlButtonUiMapper,
) {
    /**
     * The reduced player shows only the titles; the sticky favourite (if any) stays as trailing
     * button.
     */
    fun mapReducedTitles(media: Media, playerState: PlayerState.Playback): ActionTitlesUiModel =
        mapTitles(media, playerState) { it is PlayerControl.ActionableControl.FavoriteControl && it.sticky }

    /**
     * The extended player shows the favourite as leading and the bookmark as trailing button.
     */
    fun mapExtendedTitles(media: Media, playerState: PlayerState.Playback): ActionTitlesUiModel =
        mapTitles(media, playerState) {
            // Unlike the reduced filter, this ignores sticky, so every favourite and bookmark
            // control passes.
            it is PlayerControl.ActionableControl.FavoriteControl || it is PlayerControl.ActionableControl.BookmarkControl
        }

    private fun mapTitles(
        media: Media,
        playerState: PlayerState.Playback,
        shown: (PlayerControl) -> Boolean,
    ): ActionTitlesUiModel {
        val theme = themeUiMapper.mapTheme(media.paint.type)
        // Titles and their buttons are disabled while an ad plays.
        val enabled = playerState.playbackType !is PlaybackSegment.Ad
        // Controls come from the media's own actions, not from the player-level actions used by
        // the bottom bar.
        val controls = media.availableActions.filterIsInstance<PlayerControl.ActionableControl>()
        // A button needs both the matching class and the predicate; in the reduced player a sticky
        // favourite lands in leadingButtons and trailingButtons is always empty, since bookmarks
        // never pass there.
        fun buttons(type: Class<out PlayerControl>): List<ButtonUiModel> =
            controls.filter { type.isInstance(it) && shown(it) }
                .mapNotNull { controlButtonUiMapper.createControlButton(theme, it, enabled) }
        // Only the first title and the first subtitle control give a click action; when there is
        // none the action is null. Those actions are set even during an ad, and only the enabled
        // flag shows the block is disabled.
        return ActionTitlesUiModel(
            theme = theme,
            leadingAndTrailing = ActionTitlesUiModel.LeadingAndTrailing(
                leadingButtons = buttons(PlayerControl.ActionableControl.FavoriteControl::class.java).toProgressList(),
                trailingButtons = buttons(PlayerControl.ActionableControl.BookmarkControl::class.java).toProgressList(),
            ),
            title = media.title,
            subTitle = media.subTitle,
            enabled = enabled,
            titleUiAction = controls.firstOrNull { it is PlayerControl.ActionableControl.TitleControl }
                ?.let { controlButtonUiMapper.toUiAction(it.action) },
            subtitleUiAction = controls.firstOrNull { it is PlayerControl.ActionableControl.SubtitleControl }
                ?.let { controlButtonUiMapper.toUiAction(it.action) },
        )
    }
}
