/*
 * Navigation payload whose stationId and transitionName are private, so outside code can read only
 * showId, showTitle and showKind.
 */
package com.talviren.radio.talviren.android.screen.showsearch.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationDto

class NavigationShowSearchDto(
    val showId: String,
    val showTitle: String?,
    val showKind: String?,
    private val stationId: String,
    private val transitionName: String?,
) : NavigationDto()
