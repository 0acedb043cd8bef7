/*
 * Carries the main station id as navigation data for the alphabetical shows screen.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.parent.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationDto

data class NavigationAlphabeticalShowsDto(val mainStationId: String) : NavigationDto()
