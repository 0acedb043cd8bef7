/*
 * Performs app startup by launching independent side tasks in one coroutine scope while it reads
 * the user's consume type list. These tasks fetch remote config, count launches, set analytics
 * user properties and set the crash reporting identity. Since coroutineScope waits for its
 * children, invoke returns only after every launched task completes. A failure in any child other
 * than the guarded config fetch cancels the others and reaches the caller.
 */
package com.talviren.domain.splash.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.tracker.TrackingRepository
import app.repository.GetDeviceIdRepository
import com.talviren.domain.show.ShowRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.talviren.domain.download.DownloadRepository
import com.talviren.core.applaunch.AppLaunchRepository
import com.talviren.analytics.crashlytics.dsl.crashlytics
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.analytics.firebase.dsl.firebase

class InitializeApplicationUseCase @Inject constructor(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val userProfileRepository: UserProfileRepository,
    private val appLaunchRepository: AppLaunchRepository,
    private val downloadRepository: DownloadRepository,
    private val showRepository: ShowRepository,
    private val deviceRepository: GetDeviceIdRepository,
    private val analyticManager: AnalyticManager,
    private val trackingRepository: TrackingRepository,
) {
    // Runs the startup tasks in parallel and returns the first consume type of the user profile
    suspend operator fun invoke() =
        coroutineScope {
            launch { initializeRemoteConfig() }
            launch { appLaunchRepository.incrementLaunchCount() }

            launch {
                // Only the count of favourite IDs is reported, as text, so three IDs give the
                // value "3".
                val favouriteShowsCount = showRepository.fetchFavoriteIds().size
                trackingRepository.setUserProperty(
                    key = "USER_PROPERTY_TYPE_FAVOURITE_SHOWS_COUNT",
                    value = favouriteShowsCount.toString(),
                )
            }

            launch {
                analyticManager.dispatch(
                    analytic {
                        crashlytics {
                            // The device ID is used as the crash reporting user identifier.
                            userId(deviceRepository.getDeviceId())
                        }
                    },
                )
            }
            launch { trackExternalStorage() }

            // This runs in the scope body while the launched tasks are still running, and it
            // becomes the result of invoke. It is null when the ordered list is empty.
            userProfileRepository.getConsumeTypeOrderedList().firstOrNull()
        }

    private suspend fun initializeRemoteConfig() {
        try {
            remoteConfigRepository.fetchRemoteConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed remote config fetch does not block startup
        }
    }

    /**
     * This is not suspending, so it runs to completion once started. Both storage checks are read
     * first and sent as "true" or "false" Firebase user properties.
     */
    private fun trackExternalStorage() {
        val isSdCardAvailable = downloadRepository.isExternalStorageAvailable()
        val isExternalStorageInUse = downloadRepository.isExternalStorageInUse()

        analyticManager.dispatch(
            analytic {
                firebase {
                    userProperty {
                        name("sd_card_available")
                        value(isSdCardAvailable.toString())
                    }
                    userProperty {
                        name("sd_card_using")
                        value(isExternalStorageInUse.toString())
                    }
                }
            },
        )
    }
}
