/*
 * A Navigation destination carrying a show id, an optional title and kind, and a private station
 * id and transition name.
 */
package com.talviren.radio.talviren.android.screen.showsearch.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.Navigation

data class NavigationShowSearch(
    val showId: String,
    val showTitle: String?,
    val showKind: String?,
    private val stationId: String,
    private val transitionName: String?,
) : Navigation()
