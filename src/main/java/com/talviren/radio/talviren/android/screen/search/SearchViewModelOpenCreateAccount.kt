/*
 * Opens the create-account activity with Favorite set as both the account-promotion tracking
 * source and the navigation source.
 */
package com.talviren.radio.talviren.android.screen.search

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

internal suspend fun SearchViewModel.openCreateAccount(navigator: AppNavigator?) {
    // With a null navigator the safe call skips navigation, so the function returns without any
    // effect.
    navigator?.navigate(
        to = To.ToActivity.CreateAccount(
            params = NavigationToActivity.NavigationCreateAccount(
                TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource.Favorite,
            ),
        ),
        options = NavigationOptions.Options(NavigationSource.Favorite),
    )
}
