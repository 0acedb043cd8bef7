package com.talviren.radio.talviren.android.screen.splash

internal fun setContentState(model: SplashViewModel): Unit {
    // Replaces whatever startup state was set before with ContentState (its content is not read).
    model.startupState.value = ScreenState.ContentState(Unit)
}
