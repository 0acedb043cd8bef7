/*
 * Carries back only the show id, title and favourite flag, without the theme, art id or station.
 */
package com.talviren.echoes.core.domain.library.event

class UpdateFavouriteShowSucceedEvent(
    val showId: String,
    val showTitle: String,
    val isFavourite: Boolean
)
