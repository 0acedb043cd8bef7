/*
 * Declares the contract between the show screen's view and its presenter. The Presenter reacts to
 * user actions such as refresh, item taps, favourite toggling and paging. The View exposes
 * rendering callbacks for loading states, show details, list items, favourite state and player and
 * download updates. start is the only presenter method that receives the View and the launching
 * Intent.
 */
package com.talviren.radio.talviren.android.screen.show

import android.content.Intent
import androidx.annotation.ColorRes
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.radio.talviren.android.screen.base.IBaseView
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowScreenDto
import com.talviren.radio.talviren.android.screen.show.items.model.ShowListItem

interface ShowContract {

    interface View : IBaseView {

        fun showLoading()

        fun hideLoading()

        fun hideSwipeToRefresh()

        fun showLoadingShowUnknownError(isCallForDiffusions: Boolean)

        fun bindShow(showDto: ShowScreenDto)

        fun bindItems(items: List<ShowListItem>)

        fun showDiffusionScreen(diffusionScreenDto: DiffusionScreenDto)

        fun refreshDiffusion(showDiffusionScreenDto: ShowDiffusionScreenDto)

        fun showFavouriteMessage(message: String)

        fun updateFavouriteShowState(isFavourite: Boolean)

        fun initLoaderColor(@ColorRes color: Int)

        fun showDiffusionLoading()

        fun refreshDiffusionHistory(diffusionHistoryDto: DiffusionHistoryDto)

        fun refreshDiffusionPlayerState(
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int
        )

        fun refreshDeletedDownloadPodcasts(deletedDownloadPodcastIds: List<String>)
    }

    interface Presenter {

        fun start(intent: Intent, view: View)

        fun refreshShow()

        fun refreshDiffusions()

        fun onDiffusionItemClick(transitionDiffusionDto: TransitionDiffusionDto)

        fun onDiffusionViewStateChanged(state: Int)

        fun onFavouriteShowClicked()

        /**
         * Overloaded with a no-argument form; this one takes the paging offset from the caller.
         */
        fun loadMoreDiffusions(offset: Int)

        fun loadMoreDiffusions()

        fun isFavourite(): Boolean

        fun onDiffusionItemPlayClick(diffusionId: String)
    }
}
