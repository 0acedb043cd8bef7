/*
 * Pairs a View that switches bottom-navigation destinations and shows prompts with a Presenter
 * that receives intents, saved state, ad readiness and host changes, and tracks tab selections.
 */
package com.talviren.radio.talviren.android.screen.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes

import com.talviren.radio.talviren.android.screen.base.IBaseView

interface MainContract {

    interface View : IBaseView {
        fun navigateToRadio()
        fun navigateToExplore()
        fun navigateToLibrary()
        /**
         * Expects a drawable resource ID, which the annotation lets lint check.
         */
        fun changeExploreBottomNavigationIcon(@DrawableRes iconResId: Int)
        fun showRgpd()
        fun showRating()
        fun activateBatchInApps()
    }

    interface Presenter {
        fun manageIntent(intent: Intent?)
        /**
         * The Bundle is null on a fresh start and non-null when the screen is recreated.
         */
        fun checkVersion(savedInstanceState: Bundle?)
        fun checkRgpd()
        fun onScreenAdInterstitialReady(activity: Activity)
        fun onScreenAdInterstitialUnready()
        fun onBaseHostChanged(baseHost: String)
        fun trackBottomNavigationLibrary()
        fun trackBottomNavigationPodcasts()
        fun trackBottomNavigationRadio()
    }
}
