package com.talviren.radio.talviren.android.screen.search

import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow

/**
 * Sends one show-cell click event to analytics and does nothing else.
 */
internal suspend fun SearchViewModel.showItemClick(navigationShow: NavigationShow) {
    with(navigationShow) {
        // showPosition turns the zero-based index from getShowIndex into a one-based position, so
        // index 0 is sent as 1. showDiffusionDate is always null for this event.
        useCases.trackSearchScreenUseCase.sendSearchAnalytic(
            TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.ShowClickEvent.ShowCellClick(
                keyword = currentSearchKey,
                station = stationId,
                showTitle = showTitle,
                showType = showKind,
                showPosition = getShowIndex(showId) + 1,
                showDiffusionDate = null,
                showExpression = referencedShowTitle,
            ),
        )
    }
}
