/*
 * Open so the broadcast screen can add the favourite flag while reusing the name and chapters.
 */
package com.talviren.domain.analytic.model

/**
 * An AT Internet page view: its name and chapters. A broadcast (show) screen also tells whether
 * the show is a favourite.
 */
open class ScreenView(
    val name: String,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
) {
    /**
     * Unlike the base, its chapters have no defaults, so every caller passes all three.
     */
    class BroadcastScreen(
        name: String,
        chapter1: String?,
        chapter2: String?,
        chapter3: String?,
        val isFavourite: Boolean,
    ) : ScreenView(name, chapter1, chapter2, chapter3)
}
