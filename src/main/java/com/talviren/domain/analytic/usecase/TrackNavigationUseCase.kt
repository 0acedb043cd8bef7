package com.talviren.domain.analytic.usecase

import android.os.Bundle
import com.talviren.domain.analytic.tracker.TrackingRepository
import com.talviren.domain.utils.extension.launchOnAppForTracking
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject
import com.talviren.util.ErrorLogger

class TrackNavigationUseCase @Inject constructor(
  private val trackingRepository: TrackingRepository,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {

  /**
   * Track a navigation action between two screens.
   *
   * @param navFromTag The tag of the screen the user navigates from.
   * @param navToTag The tag of the screen the user navigates to.
   */
  operator fun invoke(navFromTag: String, navToTag: String) {
    // The log and tracking run inside the launched block, so a new Bundle is built for each call.
    launchOnAppForTracking(coroutineDispatcherProvider) {
      ErrorLogger.log("trackNavigation: from $navFromTag to $navToTag")
      val bundle = Bundle().apply {
        putString(KEY_FROM, navFromTag)
        putString(KEY_TO, navToTag)
      }
      // The repository receives the action type as a raw string, so the receiver must match it
      // exactly.
      trackingRepository.trackEvent("ACTION_TYPE_NAVIGATION", bundle)
    }
  }
}

/**
 * These are the Bundle keys under which the two screen tags are read back.
 */
private const val KEY_FROM = "NAV_FROM"
private const val KEY_TO = "NAV_TO"
