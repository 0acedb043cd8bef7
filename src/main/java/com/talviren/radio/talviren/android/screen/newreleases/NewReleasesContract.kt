/*
 * Defines the two-way contract for the new-releases screen. The presenter receives user actions
 * such as the first load, paging, reload, item and play clicks, and diffusion view state changes.
 * It answers through View calls that switch among the loading, error, empty and list states, open
 * the diffusion screen, or signal changed favourites. The error, empty and loading views are shown
 * and hidden by separate calls, so the implementor must hide stale states itself.
 */
package com.talviren.radio.talviren.android.screen.newreleases

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.screen.base.IBaseView
import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.newreleases.items.model.NewReleaseListItem

interface NewReleasesContract {
	interface View : IBaseView {
		fun showDiffusions(diffusionItems: List<NewReleaseListItem>)

		fun hideNoResultsView()

		fun showErrorView()

		fun hideErrorView()

		fun showNoResultsView()

		fun showLoading()

		fun hideLoading()

		fun clearDiffusions()

		fun hideDiffusions()

		fun showDiffusionScreen(diffusionScreenDto: DiffusionScreenDto)

		fun showFavouriteShowsChangedAlert()

		fun showDiffusionLoading()

		fun updateResultDueToShowRemoved()
	}

	interface Presenter {
		fun loadDiffusions()

		/**
		 * offset is the paging position that is passed unchanged to the data request.
		 */
		fun loadMoreDiffusions(offset: Int)

		fun reloadDiffusions()

		fun showNewReleaseListItems(newReleaseListItems: List<NewReleaseListItem>)

		fun onDiffusionItemClick(refStation: RefStation, transitionDiffusionDto: TransitionDiffusionDto)

		fun onDiffusionItemPlayClick(diffusionId: String)

		/**
		 * state is a plain Int code, and the presenter decides on its exact values.
		 */
		fun onDiffusionViewStateChanged(state: Int)

		fun showFavouriteShowsChangedAlertIfNeeded()
	}
}
