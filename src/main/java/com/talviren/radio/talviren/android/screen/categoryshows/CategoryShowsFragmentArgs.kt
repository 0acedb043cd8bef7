/*
 * Carries four values from a navigation action to the category shows screen. toBundle and
 * fromBundle share the same keys, so a round trip gives back an equal instance. Only highlightId
 * and title are required.
 */
package com.talviren.radio.talviren.android.screen.categoryshows

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The category shows screen's navigation arguments, as Safe Args would generate them from
 * NavigationCategoryShowsDto: the category's highlight id, its title, tracking id and header image.
 */
data class CategoryShowsFragmentArgs(
    val highlightId: String,
    val title: String,
    val trackingId: String? = null,
    val imageUrl: String? = null,
) : NavArgs {
    /**
     * Optional values that are null are stored as null entries, and fromBundle reads them back as
     * null.
     */
    fun toBundle(): Bundle = bundleOf(
        "highlightId" to highlightId,
        "title" to title,
        "trackingId" to trackingId,
        "imageUrl" to imageUrl,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryShowsFragmentArgs {
            bundle.classLoader = CategoryShowsFragmentArgs::class.java.classLoader
            // A missing or null highlightId or title throws IllegalArgumentException; empty
            // strings pass.
            val highlightId = bundle.getString("highlightId")
                ?: throw IllegalArgumentException("Argument \"highlightId\" is missing and does not have an android:defaultValue")
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is missing and does not have an android:defaultValue")
            // trackingId and imageUrl become null when their keys are absent.
            return CategoryShowsFragmentArgs(highlightId, title, bundle.getString("trackingId"), bundle.getString("imageUrl"))
        }
    }
}
