/*
 * Carries the data navigation needs to open a show screen. Only showId, showTitle and stationId
 * must be given, and every other field defaults to null or false.
 */
package com.talviren.radio.talviren.android.screen.show.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationDto

data class NavigationShowDto(
    val showId: String,
    val showTitle: String,
    val brandTrackingLabel: String? = null,
    val referencedShowTitle: String? = null,
    val showSmallArtUrl: String? = null,
    val summary: String? = null,
    val showUrl: String? = null,
    val showKind: String? = null,
    val isFavourite: Boolean = false,
    val stationId: String,
    val diffusionIdToOpen: String? = null
) : NavigationDto()
