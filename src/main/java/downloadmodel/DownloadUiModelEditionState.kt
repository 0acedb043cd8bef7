/*
 * Three drawing modes for a row. DownloadPodcastUiModel yields only None, and Edition with the
 * check box state.
 */
package downloadmodel

/**
 * How a downloaded podcast row is drawn: plain, selectable, or with its delete check box.
 */
sealed class DownloadUiModelEditionState {
    object None : DownloadUiModelEditionState()

    object Selection : DownloadUiModelEditionState()

    data class Edition(val isChecked: Boolean) : DownloadUiModelEditionState()
}
