/*
 * Adapts a row's click into a screen input event. Each row builds one UiEvent per action with the
 * screen's event handler. On click, the action is translated and passed to onEvent, so the view
 * holder never knows the handler's event types.
 */
package downloadaction

import com.talviren.design.utils.ClickAction
import fn.UiInputEvent

/** The view model that takes a downloaded podcast row's events. */
typealias UiEventHandler = tj.UiEventHandler<UiInputEvent>

/**
 * A row's click: runs [action] on [stateHolder] as the screen event it stands for. A long press
 * (the download click) starts a selection with its row, a delete click toggles the row in the
 * selection, a delete confirm asks to delete the row.
 */
class UiEvent(
    private val stateHolder: UiEventHandler,
    private val action: DownloadPodcastAction,
) : ClickAction {
    // The when covers every subclass of the sealed action, so a new action will not compile until
    // it is mapped here. The station id is passed as showId, and PlayClick becomes PlayPause.
    override fun click() = stateHolder.onEvent(
        when (action) {
            is DownloadPodcastAction.DiffusionClick -> UiInputEvent.OnDiffusionItemClick(
                aodId = action.podcastId,
                showId = action.stationId,
                playlist = action.playlist,
                analytic = action.diffusionClick,
            )
            is DownloadPodcastAction.DownloadClick -> UiInputEvent.SelectPodcast(action.podcastId, action.downloadClick)
            is DownloadPodcastAction.DeleteClick -> UiInputEvent.ToggleSelection(action.podcastId, action.deleteClick)
            is DownloadPodcastAction.PlayClick -> UiInputEvent.PlayPause(action.podcastId, action.playlist)
            is DownloadPodcastAction.DeleteConfirm -> UiInputEvent.DeletePodcasts(action.podcastId, action.deleteClick)
        }
    )
}
