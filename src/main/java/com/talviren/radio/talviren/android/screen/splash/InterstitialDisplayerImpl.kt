/*
 * Bridges the interstitial's completion callback to the splash view model, so the start sequence
 * resumes once the interstitial reports done.
 */
package com.talviren.radio.talviren.android.screen.splash

import interstitial.InterstitialDisplayer

/** Moves the app start on once the start interstitial is done. */
class InterstitialDisplayerImpl(private val viewModel: SplashViewModel) : InterstitialDisplayer.Callback {
    override fun onInterstitialDone() {
        viewModel.requestNextAppState()
    }
}
