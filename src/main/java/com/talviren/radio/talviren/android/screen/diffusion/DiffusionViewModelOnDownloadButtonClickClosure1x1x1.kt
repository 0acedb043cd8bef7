/*
 * Turns the status returned by a download trigger into a reaction on the diffusion screen. The two
 * unavailable statuses send a snackbar message built from a string resource, ALREADY_DOWNLOADED
 * sends Reload and NOT_ENOUGH_FREE_MEMORY sends Dismiss, all through the view model's uiEffects.
 * DOWNLOAD_STARTED instead launches analytics tracking through the view model, and any other
 * status does nothing.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase
import com.talviren.domain.download.model.TriggerDownloadStatus
import com.talviren.radio.talviren.android.R
import jg.UiText
import kotlinx.coroutines.CoroutineScope

internal class DiffusionViewModelOnDownloadButtonClickClosure1x1x1(
    private val status: TriggerDownloadStatus,
    private val viewModel: DiffusionViewModel,
    private val success: DiffusionViewModel.DiffusionDtoWrapper.Success,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (status) {
            TriggerDownloadStatus.NOT_YET_AVAILABLE ->
                viewModel.uiEffects.send(
                    DiffusionViewModel.ViewEvent.ShowSnackMessage(
                        UiText.Res(R.string.diffusion_download_not_yet_available_message),
                    ),
                )

            TriggerDownloadStatus.NOT_AVAILABLE ->
                viewModel.uiEffects.send(
                    DiffusionViewModel.ViewEvent.ShowSnackMessage(
                        UiText.Res(R.string.diffusion_download_not_available_message),
                    ),
                )

            TriggerDownloadStatus.ALREADY_DOWNLOADED ->
                viewModel.uiEffects.send(DiffusionViewModel.ViewEvent.Reload)

            TriggerDownloadStatus.NOT_ENOUGH_FREE_MEMORY ->
                viewModel.uiEffects.send(DiffusionViewModel.ViewEvent.Dismiss)

            // Only this branch records analytics, and it sends no UI event.
            TriggerDownloadStatus.DOWNLOAD_STARTED ->
                viewModel.launchTracking {
                    // The tracked Download click carries the DiffusionDto from the Success state
                    // captured at construction, not anything taken from the status.
                    viewModel.dependencies.trackDiffusionScreenUseCase().exec(
                        TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick.Download(
                            success.diffusionDto,
                        ),
                    )
                }

            else -> Unit
        }
    }
}
