/*
 * Overwrites any earlier startup state with LoadingState through the model's startupState holder.
 */
package com.talviren.radio.talviren.android.screen.splash

internal fun setLoadingState(model: SplashViewModel): Unit {
    model.startupState.value = ScreenState.LoadingState
}
