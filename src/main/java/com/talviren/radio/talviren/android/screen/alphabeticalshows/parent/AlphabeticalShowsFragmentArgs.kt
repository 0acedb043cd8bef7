/*
 * Carries one required string from a navigation action to the alphabetical shows fragment.
 * toBundle and fromBundle use the same key, so a bundle written by one reads back as an equal
 * instance.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.parent

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The alphabetical shows screen's navigation arguments, as Safe Args would generate them from the
 * "mainStationId" that the browse and podcasts actions put in the bundle.
 */
data class AlphabeticalShowsFragmentArgs(val mainStationId: String) : NavArgs {
    /**
     * The key must match the one BrowseTemplateNavigation writes, or fromBundle throws.
     */
    fun toBundle(): Bundle = bundleOf("mainStationId" to mainStationId)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlphabeticalShowsFragmentArgs {
            // The class loader is set before any read, so the bundle is unparcelled with the app's
            // class loader.
            bundle.classLoader = AlphabeticalShowsFragmentArgs::class.java.classLoader
            // A missing key, or one mapped to null, throws IllegalArgumentException; an empty
            // string is accepted.
            val mainStationId = bundle.getString("mainStationId")
                ?: throw IllegalArgumentException("Argument \"mainStationId\" is missing and does not have an android:defaultValue")
            return AlphabeticalShowsFragmentArgs(mainStationId)
        }
    }
}
