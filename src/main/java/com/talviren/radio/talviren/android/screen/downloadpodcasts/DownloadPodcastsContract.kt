/*
 * Defines the contract between the downloaded-podcasts list screen and its presenter. The
 * Presenter takes item clicks, long clicks, play/pause, cancel and delete requests. The View
 * changes the list in place by id or by position, switches selection mode and the empty-results
 * view on and off, and shows deletion messages. The View also opens the diffusion screen and
 * applies player-state and history changes to single items.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.radio.talviren.android.screen.base.IBaseView
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto

interface DownloadPodcastsContract {
    interface View : IBaseView {
        fun showResults(results: List<DownloadPodcastScreenDto>)
        fun updateDownloadPodcast(downloadPodcastScreenDto: DownloadPodcastScreenDto)
        fun refreshToolbarActions()
        fun hideNoResultsView()
        fun showNoResultsView()
        fun removeDownloadPodcast(downloadPodcastId: String)
        /**
         * position is the list index to insert at, the same kind of value that
         * onDownloadPodcastItemDeleteClick reports.
         */
        fun addDownloadPodcast(
            downloadPodcastScreenDto: DownloadPodcastScreenDto,
            position: Int,
        )

        fun refreshDownloadPodcast(downloadPodcastScreenDto: DownloadPodcastScreenDto)
        fun refreshDownloadPodcastHistory(diffusionHistoryDto: DiffusionHistoryDto)
        fun refreshDownloadPodcastPlayerState(
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int,
        )

        fun showDiffusionScreen(diffusionScreenDto: DiffusionScreenDto)
        /**
         * downloadId defaults to null, so callers may omit it and implementations must accept
         * having no id.
         */
        fun setSelectionDownloadPodcast(downloadId: String? = null)
        fun enableSelectionMode(animate: Boolean)
        fun disableSelectionMode()
        fun removeDownloadPodcasts(downloadPodcastIds: List<String>)
        fun showDownloadPodcastDeletedMessage(quantity: Int)
        fun updateResultDueToShowRemoved()
        fun updateResultDueToDownloadRemoved()
        /**
         * Overload of the quantity-only message that also takes approve and cancel callbacks,
         * letting the view hand the user's choice back to the caller.
         */
        fun showDownloadPodcastDeletedMessage(
            downloadPodcastsCount: Int,
            onApprove: () -> Unit,
            onCancel: () -> Unit,
        )
    }

    interface Presenter {
        fun getDownloadPodcasts()
        fun onDownloadPodcastClickSelectedChange(diffusionId: String)
        fun onDownloadPodcastItemCancelClick(downloadPodcastId: String)
        fun onDownloadPodcastLongClickSelectedChange(diffusionId: String)
        /**
         * Selected items arrive as a map keyed by Int rather than as a list, so each dto comes
         * paired with its key.
         */
        fun onDeleteSelectedDownloadPodcastsClick(selectedDownloadPodcasts: Map<Int, DownloadPodcastScreenDto>)
        fun onDownloadPodcastItemPlayPauseClick(refStation: RefStation, diffusionId: String)
        fun onDownloadPodcastItemDeleteClick(
            downloadPodcastScreenDto: DownloadPodcastScreenDto,
            position: Int,
        )

        fun onDownloadPodcastItemClick(
            refStation: RefStation,
            transitionDiffusionDto: TransitionDiffusionDto
        )

        fun onDiffusionViewStateChanged(newState: Int)
        /**
         * Mirrors View.enableSelectionMode and takes the same animate flag.
         */
        fun enableSelectionMode(animate: Boolean)
    }
}
