/*
 * Same body as fetchDefaultConsumeType: each call invokes the initialization use case again and
 * returns its ConsumeType.
 */
package com.talviren.radio.talviren.android.screen.splash

import com.talviren.domain.userprofile.model.ConsumeType

internal suspend inline fun fetchDiffusionConsumeType(model: SplashViewModel): ConsumeType {
    return model.dependencies.initializeApplicationUseCase.invoke()
}
