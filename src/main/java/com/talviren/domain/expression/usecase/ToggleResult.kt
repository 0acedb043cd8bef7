package com.talviren.domain.expression.usecase

/**
 * Outcome of a favourite toggle.
 */
sealed class ToggleResult {
    /** The favourite state changed; [isFavorite] is the new state. */
    data class Toggled(val isFavorite: Boolean) : ToggleResult()

    /** Nothing was found to toggle, so nothing was written. */
    data object Unchanged : ToggleResult()

    /** The user is not connected, so nothing was written. */
    data object NotConnected : ToggleResult()

    /** A bookmark made once the user had signed in to make it. */
    data object Bookmarked : ToggleResult()
}
