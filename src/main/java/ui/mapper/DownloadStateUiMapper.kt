package ui.mapper

import app.builder.DownloadState
import button.ButtonContent
import progress.ProgressState2

class DownloadStateUiMapper {
    /**
     * Same mapping as the row mapper in DynamicRowUiMapper, but wrapped as button progress
     * content. Every state is visible, and the percentage passes through unchanged.
     */
    fun mapDownloadState(downloadState: DownloadState): ButtonContent {
        val progressState =
            when (downloadState) {
                is DownloadState.Downloaded -> ProgressState2.Success(true)
                DownloadState.Error -> ProgressState2.Error(true)
                is DownloadState.InProgress ->
                    ProgressState2.Determined(
                        progress = downloadState.downloadedPercentage,
                        isEnabled = true,
                    )

                DownloadState.NotStarted -> ProgressState2.Initial(true)
            }
        return ButtonContent.Progress(progressState)
    }
}
