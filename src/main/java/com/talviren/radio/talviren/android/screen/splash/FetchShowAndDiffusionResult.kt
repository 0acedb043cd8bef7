/*
 * Passes the URI string to the player-details use case; a successful Result may still hold null.
 */
package com.talviren.radio.talviren.android.screen.splash

internal suspend inline fun fetchShowAndDiffusionResult(
    model: SplashViewModel,
    uriString: String
): Result<ShowAndDiffusion?> =
    model.dependencies.playerExpressionDetailsUseCase.invoke(uriString)
