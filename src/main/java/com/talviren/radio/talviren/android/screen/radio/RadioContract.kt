/*
 * Declares the view and presenter contract for the radio screen that lists brands and stations.
 * The view renders brand items, loading state and network or other errors, and navigates to a
 * station screen or a brand-locale picker. The presenter takes calls to start, stop or retry the
 * list, card and locale selections, live play and stop, and preview tracking.
 */
package com.talviren.radio.talviren.android.screen.radio

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.screen.base.IBaseFragmentView
import com.talviren.radio.talviren.android.screen.home.items.model.HomeListItem
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto

interface RadioContract {
    interface View : IBaseFragmentView {

        fun showBrands(items: List<HomeListItem>)

        fun showLoadingIndicator()

        fun hideLoadingIndicator()

        fun showLoadingBrandsNetworkError()

        fun showLoadingBrandsUnknownError()

        fun showStationScreen(
            navigationStationDto: NavigationStationDto
        )

        fun showBrandLocaleSelectScreen(
            brand: RefBrand
        )

        fun setBrandsRecyclerViewFrozen(frozen: Boolean)
    }

    interface Presenter {

        fun playerLaunchLive(refStation: RefStation)

        fun playerStopLive()

        /**
         * The flag tells the presenter whether the list already holds items when display starts.
         */
        fun startBrandListDisplay(isRecyclerViewFilled: Boolean)

        fun stopBrandListDisplay()

        fun retryBrandListDisplay()

        fun onBrandSelectLocaleClicked(brand: RefBrand)

        fun onStationCardClicked(navigationDto: NavigationStationDto)

        fun onStationCardPlayStopClicked(station: RefStation)

        fun onBrandCardClicked(navigationDto: NavigationStationDto)

        /**
         * Brand and station are both nullable here, so the presenter must handle an empty
         * selection.
         */
        fun onBrandLocaleStationSelected(
            brand: RefBrand?,
            station: RefStation?
        )

        fun trackHomePreviewShowing(refStation: RefStation)

        fun trackHomePreviewShown(refStation: RefStation)
    }
}
