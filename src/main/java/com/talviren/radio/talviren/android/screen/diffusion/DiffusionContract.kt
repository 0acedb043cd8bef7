/*
 * Defines the two-way contract for the diffusion screen: the Presenter receives clicks,
 * bottom-sheet state changes and window attachment, and drives the View, which only renders
 * loaders, overlay, download and favourite state, messages and status-bar colour. start is the
 * only member that hands a View to the presenter, and stop is its counterpart.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import androidx.annotation.ColorInt
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto

interface DiffusionContract {

    interface View {
        fun bindDiffusion(diffusion: DiffusionScreenDto)
        fun showContentLoader()
        fun showHeaderLoader()
        fun hideLoader()
        /**
         * The view gets a callback taking a DiffusionScreenDto, so a retry action can pass a
         * screen model back without the view knowing how reloading works.
         */
        fun onError(reloadCallback: (DiffusionScreenDto) -> Unit)
        fun showOverlay(animate: Boolean)
        fun showMoreButton()
        fun hideOverlay()
        fun collapse()
        fun expand()
        fun updateFavouriteShowState(showId: String, isFavourite: Boolean)
        fun setBottomSheetSkipCollapsed(skipCollapsed: Boolean)
        fun updateDownloadButton(downloadPodcastScreenDto: DownloadPodcastScreenDto)
        fun disableActions()
        fun setDownloadStatusToNotdownloadable()
        fun setDownloadStatusToReady()
        fun showDownloadMessage(message: String)
        fun showFavouriteMessage(message: String)
        fun hide()
        fun show()
        fun clearData()
        fun updateStatusBarColor(
            @ColorInt fromColor: Int,
            @ColorInt toColor: Int,
            animate: Boolean = true
        )
    }

    interface Presenter {
        fun onFavouriteShowClicked()
        fun onDownloadButtonClick(
            diffusionScreenDto: DiffusionScreenDto,
            refStation: RefStation?,
            downloadStatus: IDiffusionScreenDto.DownloadStatus
        )
        fun onShowClicked(navigationShow: NavigationShowDto)
        fun stop()
        fun start(view: DiffusionContract.View)
        fun callDiffusion(diffusionScreenDto: DiffusionScreenDto, refStation: RefStation?)
        fun onHeaderClicked(state: Int)
        fun onStateChanged(newState: Int)
        fun onOverlayViewClicked()
        fun onShareButtonClicked(diffusionToShare: DiffusionScreenDto)
        /**
         * Unlike onHeaderClicked and onStateChanged, the state here is nullable, so
         * implementations must handle attachment with no state.
         */
        fun onAttachedToWindow(state: Int?)
        fun onPlayButtonClicked()
        fun trackViewScreen(
            diffusionTitle: String?,
            diffusionShowTitle: String?,
            refStation: RefStation?
        )
    }
}
