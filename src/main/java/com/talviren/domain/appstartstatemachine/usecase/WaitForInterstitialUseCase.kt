package com.talviren.domain.appstartstatemachine.usecase

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import com.talviren.domain.appstartstatemachine.InterstitialLoadingRepository

class WaitForInterstitialUseCase @Inject constructor(
    private val interstitialLoadingRepository: InterstitialLoadingRepository,
) {

    suspend operator fun invoke(): Boolean {
        // Any exception from the wait other than cancellation becomes false, so callers only ever see a Boolean outcome.
        return runCatching { interstitialLoadingRepository.waitForInterstitial() }
            .getOrElse { if (it is CancellationException) throw it else false }
    }
}
