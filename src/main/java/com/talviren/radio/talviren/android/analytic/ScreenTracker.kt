/*
 * Keeps one app-wide screen name that every track call overwrites with the reporting class's
 * simple name, and logs each name at debug level.
 */
package com.talviren.radio.talviren.android.analytic

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the name of the screen shown last: activities and fragments report themselves on each
 * resume, so the most recent report wins.
 */
@Singleton
class ScreenTracker @Inject constructor() {

    /**
     * null until the first report; only track can set it.
     */
    var currentScreen: String? = null
        private set

    /**
     * Classes with the same simple name in different packages report the same screen name.
     */
    fun trackActivity(activity: Activity) = track(activity.javaClass.simpleName)

    fun trackFragment(fragment: Fragment) = track(fragment.javaClass.simpleName)

    fun trackScreen(fragment: Fragment) = trackFragment(fragment)

    private fun track(screen: String) {
        currentScreen = screen
        Log.d(LOG_TAG, "Current screen: $screen")
    }

    private companion object {
        const val LOG_TAG = "ScreenTracker"
    }
}
