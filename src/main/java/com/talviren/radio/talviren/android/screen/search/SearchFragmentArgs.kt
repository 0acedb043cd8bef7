/*
 * Carries the search screen's arguments to and from a Bundle under fixed string keys. toBundle and
 * fromBundle must use the same keys, and only fromScreen is required.
 */
package com.talviren.radio.talviren.android.screen.search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The search screen's navigation arguments, as Safe Args would generate them: the screen it is
 * opened from ("fromScreen"), the toolbar card's colour during the transition ("transitionColor",
 * a colour resource, 0 for none) and whether the transition closes the toolbar
 * ("isTransitionEnabled").
 */
data class SearchFragmentArgs(
    val fromScreen: String,
    val transitionColor: Int = 0,
    val isTransitionEnabled: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = bundleOf(
        "fromScreen" to fromScreen,
        "transitionColor" to transitionColor,
        "isTransitionEnabled" to isTransitionEnabled,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Set before any read, so values are unparcelled with this app's classes.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val fromScreen = bundle.getString("fromScreen")
                ?: throw IllegalArgumentException("Argument \"fromScreen\" is missing and does not have an android:defaultValue")
            // Missing colour and flag entries read back as 0 and false, the same as the
            // constructor defaults.
            return SearchFragmentArgs(fromScreen, bundle.getInt("transitionColor"), bundle.getBoolean("isTransitionEnabled"))
        }
    }
}
