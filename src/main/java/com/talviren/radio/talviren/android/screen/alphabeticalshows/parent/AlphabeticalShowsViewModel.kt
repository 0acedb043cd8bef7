/*
 * Builds the alphabetical shows screen state from a main station id. The brand is looked up once,
 * and the toolbar title, partner flag and filter list are derived from it and emitted as a single
 * view state.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.parent

import com.talviren.domain.brand.model.BrandEntity
import com.talviren.domain.brand.model.BrandType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.AlphabeticalShowsTabViewModel.Filter
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import usecase.GetBrandByStationIdUseCase
import javax.inject.Inject

class AlphabeticalShowsViewModel @Inject constructor(provider: BaseViewModel.ViewModelDependencies) :
    BaseViewModel<AlphabeticalShowsViewModel.MainStationArgs, AlphabeticalShowsViewModel.BrandDependencies>(provider) {

    val alphabeticalShowsViewStateLiveData = asLiveData {
        // Nothing is emitted when no brand matches the station
        dependencies.getBrandByStationId.execute(params.mainStationId)?.let { model ->

            val title = context.getString(R.string.alphabetical_shows_toolbar_title, model.title)

            // A DEFAULT brand gets two filters with the current year first, while a PARTNER_PUBLIC
            // brand gets only NONE.
            val filter = when (model.type) {
                BrandType.PARTNER_PUBLIC -> listOf(Filter.NONE)
                BrandType.DEFAULT -> listOf(Filter.CURRENT_YEAR, Filter.NONE)
            }

            // isLoading keeps its default of false because the state is built only after the brand
            // lookup returns.
            emit(
                ViewState(
                    model,
                    title,
                    model.type == BrandType.PARTNER_PUBLIC,
                    filter,
                )
            )
        }
    }

    /**
     * Holds the injected use case that the live data block reaches through dependencies.
     */
    class BrandDependencies @Inject constructor(val getBrandByStationId: GetBrandByStationIdUseCase)

    /** The main station's brand, the toolbar title, whether the brand is a partner and the tabs' filters; it is emitted once loaded. */
    data class ViewState(
        val mainStation: BrandEntity,
        val title: String,
        val isPartnerPublic: Boolean,
        val contextMenuItems: List<Filter>,
        val isLoading: Boolean = false,
    )

    /**
     * Carries the id that is passed to the brand lookup.
     */
    class MainStationArgs(val mainStationId: String)
}
