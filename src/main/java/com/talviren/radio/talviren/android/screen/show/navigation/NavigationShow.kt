/*
 * Holds the arguments for opening a show screen; only showId, showTitle and stationId must be
 * given.
 */
package com.talviren.radio.talviren.android.screen.show.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.Navigation

data class NavigationShow(
    val showId: String,
    val showTitle: String,
    val brandTrackingLabel: String? = null,
    val referencedShowTitle: String? = null,
    val showSmallArtUrl: String? = null,
    val summary: String? = null,
    val showUrl: String? = null,
    val showKind: String? = null,
    private val isFavorite: Boolean = false,
    val stationId: String,
    val diffusionIdToOpen: String? = null,
) : Navigation()
