package com.talviren.radio.talviren.android.screen.schedule.grid.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationDto

/**
 * Navigation DTO to show Schedule Grid
 *
 * @param stationId The station identifier to display schedule for
 */
internal data class NavigationScheduleGridDto(val stationId: String) : NavigationDto()
