/*
 * Opens the create-account screen from the actions sheet with default navigation options, tagging
 * the account promotion tracking source as a download.
 */
package com.talviren.radio.talviren.android.screen.actionssheet

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

internal suspend fun navigateToCreateAccount(navigator: AppNavigator) {
    // The Download source is fixed here, so every caller of this helper is reported under the same
    // promotion source.
    navigator.navigate(
        To.ToActivity.CreateAccount(
            NavigationToActivity.NavigationCreateAccount(
                TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource.Download,
            ),
        ),
        NavigationOptions.Default,
    )
}
