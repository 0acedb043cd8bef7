/*
 * Holds the app-wide collaborators an AppNavigator needs and pairs them with an activity on
 * request, so each activity gets a navigator built from shared dependencies.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import androidx.fragment.app.FragmentActivity
import com.talviren.analytics.AnalyticManager
import com.talviren.domain.analytic.usecase.TrackNavigationUseCase
import dialog.DialogFragmentTransactionControllerFactory

/**
 * Creates the [AppNavigator] of an activity.
 */
class AppNavigatorFactory(
    private val dialogFragmentTransactionControllerFactory: DialogFragmentTransactionControllerFactory,
    private val trackNavigationUseCase: TrackNavigationUseCase,
    private val analyticManager: AnalyticManager,
) {
    /**
     * Builds a new AppNavigator on every call and caches nothing, so two calls for one activity
     * give two navigators.
     */
    fun create(activity: FragmentActivity) =
        AppNavigator(activity, dialogFragmentTransactionControllerFactory, trackNavigationUseCase, analyticManager)
}
