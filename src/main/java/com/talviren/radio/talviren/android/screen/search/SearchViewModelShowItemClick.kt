package com.talviren.radio.talviren.android.screen.search

import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow

/**
 * Sends one show-cell click event to analytics and does nothing else.
 */
internal suspend fun SearchViewModel.showItemClick(navigationShow: NavigationShow) {
    with(navigationShow) {
        // position turns the zero-based index from getShowIndex into a one-based position, so
        // index 0 is sent as 1. serieTitle is always null for this event.
        useCases.trackSearchScreenUseCase(
            TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.ShowClickEvent.Cell(
                searchKey = currentSearchKey,
                stationId = stationId,
                showTitle = showTitle,
                showKind = showKind,
                position = getShowIndex(showId) + 1,
                serieTitle = null,
                parentShowTitle = referencedShowTitle,
            ),
        )
    }
}
