/*
 * Builds the seekbar state from the playback window and the current item's stream type. On-demand
 * bars measure from the media start, anchored live bars from the programme start, and a simple
 * live stream or a missing item gives Empty. Positions are whole seconds, labels come from the
 * tooltip formatter or TimeFormatter, and the position the user picks goes back through the
 * handler ActionFactory exposes.
 */
package app.player.ui

import app.di15.PlayerLabelMapper
import app.di15.PlayerText
import app.di15.PlayerTextWithParams
import app.player.Media
import app.player.PlaybackSegment
import app.player.PlayerState
import app.player.currentItem
import app.progress.AccessibilityAction
import app.progress.AccessibilityUiModel
import app.progress.ActionHandler
import app.progress.ProgressState
import app.progress.toProgressList
import app.ui.action.ActionFactory

/**
 * The injected tooltip formatter serves only on-demand bars; each live bar gets one built from its
 * programme start.
 */
class SeekBarUiMapper(
    private val themeUiMapper: ThemeUiMapper,
    private val actionFactory: ActionFactory,
    private val tooltipProgressMapper: ProgressState.TooltipProgressMapper,
    private val relativeLiveProgressMapperFactory: RelativeLiveProgressMapperFactory,
    private val playerLabelMapper: PlayerLabelMapper,
) {
    // The seek handler the seekbar reports its chosen position (in seconds) to.
    @Suppress("UNCHECKED_CAST")
    private fun seekHandler(): ActionHandler<Long> = actionFactory.observeEvents() as ActionHandler<Long>

    /**
     * The state description is empty and there are no custom actions, so the description alone
     * carries the window text.
     */
    private fun accessibility(description: String): AccessibilityUiModel =
        AccessibilityUiModel(description = description, stateDescription = "", actions = emptyList<AccessibilityAction>().toProgressList())

    /**
     * On demand: the position within the media, labelled with the position and the duration.
     * Anchored live: the position within the programme, labelled with its start and end clock
     * times; seeking only where the live stream has timeshift. A simple live stream has no
     * seekbar. Seeking is off while an ad plays.
     */
    fun mapProgress(playerState: PlayerState.Playback): ProgressState {
        // With no current item the bar is Empty, the same as for a simple live stream.
        val media: Media = playerState.currentItem() ?: return ProgressState.Empty
        val window = playerState.playbackWindow
        val theme = themeUiMapper.mapTheme(media.paint.type)
        val notAd = playerState.playbackType !is PlaybackSegment.Ad
        // Truncates toward zero: 90.9 seconds into the window gives 90.
        val progress = window.progressInWindow.inWholeSeconds
        return when (val streamType = media.streamType) {
            Media.StreamType.OnDemand -> {
                // seekMax equals end, so any point of the media can be reached.
                val end = window.mediaDuration.inWholeSeconds
                val endLabel = tooltipProgressMapper.formatProgress(end)
                ProgressState.Full(
                    theme = theme,
                    progress = progress,
                    seekMax = end,
                    end = end,
                    leftLabel = tooltipProgressMapper.formatProgress(progress),
                    rightLabel = endLabel,
                    inputUiAction = seekHandler(),
                    tooltipProgressMapper = tooltipProgressMapper,
                    enabled = notAd,
                    accessibility = accessibility(
                        playerLabelMapper.describeTextWithParams(PlayerTextWithParams.AodWindowDescription, endLabel)
                    ),
                )
            }
            is Media.StreamType.LiveStreamType.Anchored -> {
                // Programme length in seconds: a start at 20:00 and an end at 21:30 give 5400.
                val end = (streamType.end - streamType.start).inWholeSeconds
                // seekMax is the live edge measured from the programme start, e.g. 45 minutes
                // after the start gives 2700; when the window has no live edge the current
                // position is used, so nothing past it can be reached.
                val liveEdge = window.liveEdge?.let { (it - streamType.start).inWholeSeconds } ?: progress
                // The left label is the start clock time rather than the position, and the
                // timeshift description reuses it.
                val startLabel = TimeFormatter.format(streamType.start)
                // Seeking needs both no ad and timeshift, so a programme without timeshift gets a
                // bar that can't be dragged.
                ProgressState.Full(
                    theme = theme,
                    progress = progress,
                    seekMax = liveEdge,
                    end = end,
                    leftLabel = startLabel,
                    rightLabel = TimeFormatter.format(streamType.end),
                    inputUiAction = seekHandler(),
                    tooltipProgressMapper = relativeLiveProgressMapperFactory.create(streamType.start),
                    enabled = notAd && streamType.hasTimeshift,
                    accessibility = accessibility(
                        if (streamType.hasTimeshift) {
                            // Only a timeshiftable window names its start time in the description.
                            playerLabelMapper.describeTextWithParams(PlayerTextWithParams.LiveTimeshiftableWindowDescription, startLabel)
                        } else {
                            playerLabelMapper.describeText(PlayerText.LiveNotTimeshiftableWindowDescription)
                        }
                    ),
                )
            }
            // A simple live stream has no start or end to measure against, so it has no bar.
            Media.StreamType.LiveStreamType.Simple -> ProgressState.Empty
        }
    }
}
