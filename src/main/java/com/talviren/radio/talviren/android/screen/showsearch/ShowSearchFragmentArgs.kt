/*
 * Carries the show id, an optional title and an optional station id into the show search screen,
 * and reads them back from a navigation bundle.
 */
package com.talviren.radio.talviren.android.screen.showsearch

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The show search screen's navigation arguments, as Safe Args would generate them from the bundle
 * the concept screen's action fills ("showId", "showTitle"); "stationId" is optional.
 */
data class ShowSearchFragmentArgs(
    val showId: String,
    val showTitle: String?,
    val stationId: String?,
) : NavArgs {
    /**
     * A null title or station id is written as a null value under its key.
     */
    fun toBundle(): Bundle = bundleOf("showId" to showId, "showTitle" to showTitle, "stationId" to stationId)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowSearchFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels with this module's
            // classes.
            bundle.classLoader = ShowSearchFragmentArgs::class.java.classLoader
            // showId is the only required argument: a bundle without it, or with null under it,
            // throws IllegalArgumentException instead of building args, while an absent title or
            // station id just reads as null.
            val showId = bundle.getString("showId")
                ?: throw IllegalArgumentException("Argument \"showId\" is missing and does not have an android:defaultValue")
            return ShowSearchFragmentArgs(showId, bundle.getString("showTitle"), bundle.getString("stationId"))
        }
    }
}
