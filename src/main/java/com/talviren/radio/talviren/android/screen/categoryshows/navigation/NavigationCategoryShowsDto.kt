/*
 * Data class carrying a highlight id and title, plus an optional tracking id and image URL, as a
 * navigation payload.
 */
package com.talviren.radio.talviren.android.screen.categoryshows.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationDto

data class NavigationCategoryShowsDto(
    val highlightId: String,
    val title: String,
    val trackingId: String?,
    val imageUrl: String?,
) : NavigationDto()
