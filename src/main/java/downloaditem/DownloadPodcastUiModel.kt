/*
 * A downloaded podcast row in two layers. The constructor takes the display data, the selection
 * state and one UiEvent per click kind. The derived properties then rename these into the slots
 * the view holder reads: the download button, the play action, the check box, the long press and
 * the delete. The selection state alone decides the edition state.
 */
package downloaditem

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.domain.station.model.StationType
import download.DownloadProperty
import downloadaction.UiEvent
import downloadmodel.DownloadUiModelEditionState

/**
 * A downloaded podcast row: what it shows and the events its clicks send.
 * [downloadClickEvent] is null while rows are being selected.
 */
data class DownloadPodcastUiModel(
    val stationId: String,
    val podcastId: String,
    val title: String?,
    val date: String,
    val diffusionDate: Long,
    val duration: Int,
    val showTitle: String?,
    val serieTitle: String?,
    val showKind: String?,
    val imageUrl: String?,
    val stationName: String,
    @ColorRes val titleColor: Int,
    @StyleRes val titleStyle: Int,
    val download: DownloadProperty,
    val isPlaybackInProgress: Boolean,
    val progressCircleProperty: DynamicProgressCircleProperty,
    val stationType: StationType,
    val subtitle: String,
    val selectionState: SelectionState,
    val diffusionClickEvent: UiEvent,
    val downloadClickEvent: UiEvent?,
    val deleteClickEvent: UiEvent,
    val playClickEvent: UiEvent,
    val deleteConfirmEvent: UiEvent,
) {
    // What the row's view holder reads: the row is drawn with its check box while rows are
    // selected; the play button plays, the row opens the episode (or toggles it while selecting),
    // a long press starts a selection and a swipe deletes.
    val enabled: Boolean get() = true
    /**
     * True for any Selected state, whether or not the row is checked. Only NotSelectable gives
     * false.
     */
    val selectable: Boolean get() = selectionState is SelectionState.Selected
    /**
     * Selected(true) becomes Edition(true) and NotSelectable becomes None. This model never
     * produces the Selection state.
     */
    val editionState: DownloadUiModelEditionState
        get() = when (selectionState) {
            is SelectionState.Selected -> DownloadUiModelEditionState.Edition(selectionState.isSelected)
            SelectionState.NotSelectable -> DownloadUiModelEditionState.None
        }
    val downloadData: DownloadProperty get() = download
    val imageKey: String get() = podcastId
    /**
     * The slot names differ from the event names: the download button runs the play click
     * (PlayPause), and the play action runs the diffusion click that opens the episode.
     */
    val downloadAction: UiEvent get() = playClickEvent
    val playAction: UiEvent get() = diffusionClickEvent
    val checkboxAction: UiEvent get() = deleteClickEvent
    /**
     * This is the only nullable slot; it passes downloadClickEvent through unchanged.
     */
    val longClickAction: UiEvent? get() = downloadClickEvent
    val deleteAction: UiEvent get() = deleteConfirmEvent
}
