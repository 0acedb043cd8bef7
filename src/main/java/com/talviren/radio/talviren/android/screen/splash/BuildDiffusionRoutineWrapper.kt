/*
 * Runs the consume-type lookup and the show-and-diffusion lookup for the same model at the same
 * time, then packs both results into one SplashViewModel.DiffusionRoutineWrapper.
 */
package com.talviren.radio.talviren.android.screen.splash

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend inline fun buildDiffusionRoutineWrapper(
    model: SplashViewModel,
    uriString: String
): SplashViewModel.DiffusionRoutineWrapper {
    // coroutineScope returns only after both children finish; if either throws, the other is
    // cancelled and the exception reaches the caller.
    return coroutineScope {
        val deferredConsumeType =
            async { fetchDiffusionConsumeType(model) }
        val deferredFetchShowAndDiffusionResult =
            async { fetchShowAndDiffusionResult(model, uriString) }

        val diffusionConsumeType = deferredConsumeType.await() // Wait for the first coroutine's result
        val fetchShowAndDiffusionResult =
            deferredFetchShowAndDiffusionResult.await() // Wait for the second coroutine's result

        SplashViewModel.DiffusionRoutineWrapper(
            diffusionConsumeType = diffusionConsumeType,
            fetchShowAndDiffusionResult
        )
    }
}
