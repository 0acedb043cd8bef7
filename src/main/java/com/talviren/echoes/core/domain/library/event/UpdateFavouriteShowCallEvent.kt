/*
 * Describes one favourite change for a show. The id, title and isFavourite flag are required,
 * while theme, art id and RefStation may each be null.
 */
package com.talviren.echoes.core.domain.library.event

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

class UpdateFavouriteShowCallEvent(
    val showId: String,
    val showTitle: String,
    val showTheme: String?,
    val showArtId: String?,
    val refStation: RefStation?,
    val isFavourite: Boolean
)
