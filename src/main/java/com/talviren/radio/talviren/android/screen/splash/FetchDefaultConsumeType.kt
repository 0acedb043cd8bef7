/*
 * Suspends while the model's application-initialization use case runs, then returns the
 * ConsumeType it yields.
 */
package com.talviren.radio.talviren.android.screen.splash

import com.talviren.domain.userprofile.model.ConsumeType

internal suspend inline fun fetchDefaultConsumeType(model: SplashViewModel): ConsumeType {
    return model.dependencies.initializeApplicationUseCase.invoke()
}
