/*
 * Reports the user's leading consume type. Inside a block handed to runOnDispatcher, exec reads
 * the ordered list from the user profile repository and sends only its first entry to
 * trackConsumeType.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.utils.extension.runOnDispatcher
import javax.inject.Inject

class TrackUserConsumeTypeUseCase @Inject constructor(
    private val analyticDomain: AnalyticDomain,
    private val userProfileRepository: UserProfileRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    fun exec() {
        coroutineDispatcherProvider.runOnDispatcher {
            // For an empty list, firstOrNull gives null and the safe call skips tracking entirely.
            userProfileRepository.getConsumeTypeOrderedList().firstOrNull()?.let {
                analyticDomain.trackConsumeType(it)
            }
        }
    }
}
