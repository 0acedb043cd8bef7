/*
 * Sends an Adjust event when the app reaches certain launch counts. Inside a block handed to
 * runOnDispatcher, exec reads the launch count from the repository and picks a fixed event token
 * for the counts the when covers. It then dispatches the action that buildAppLaunchedAnalytic
 * builds from that token.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticAction
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.adjust.dsl.adjust
import com.talviren.analytics.analytic
import com.talviren.core.applaunch.AppLaunchRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.utils.extension.runOnDispatcher
import javax.inject.Inject

class TrackAppLaunchUseCase @Inject constructor(
    private val appLaunchRepository: AppLaunchRepository,
    private val analyticManager: AnalyticManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    fun exec() {
        coroutineDispatcherProvider.runOnDispatcher {
            val launchCount = appLaunchRepository.launchCount()
            // Only the 3rd and 6th launches are reported
            val adjustEventToken = when (launchCount) {
                3L -> "jzdigc"
                6L -> "76gkv8"
                else -> return@runOnDispatcher
            }
            // Only counts 3 and 6 get here. For example, a count of 4 takes the else branch, and
            // its labeled return leaves the block without dispatching anything.
            analyticManager.dispatch(buildAppLaunchedAnalytic(adjustEventToken))
        }
    }

    /**
     * The token is the only field set on the single Adjust send-event action.
     */
    private fun buildAppLaunchedAnalytic(adjustEventToken: String): AnalyticAction {
        return analytic {
            adjust {
                sendEvent {
                    token(adjustEventToken)
                }
            }
        }
    }

    companion object
}
