/*
 * Wraps a DownloadState in ButtonContent.Progress, picking one StateProgressUiModel per state, and
 * each model is created enabled. InProgress passes its downloadedPercentage through with no
 * scaling or clamping.
 */
package ui.mapper

import app.builder.DownloadState
import button.ButtonContent
import progress.StateProgressUiModel

class DownloadStateUiMapper {
    fun mapDownloadState(downloadState: DownloadState): ButtonContent {
        val progressState =
            when (downloadState) {
                is DownloadState.Downloaded -> StateProgressUiModel.Success(true)
                // Error and NotStarted are matched as single values, while Downloaded and
                // InProgress are matched by type.
                DownloadState.Error -> StateProgressUiModel.Error(true)
                is DownloadState.InProgress ->
                    StateProgressUiModel.Determined(
                        progress = downloadState.downloadedPercentage,
                        isEnabled = true,
                    )

                DownloadState.NotStarted -> StateProgressUiModel.Initial(true)
            }
        return ButtonContent.Progress(progressState)
    }
}
