/*
 * Navigation value whose only data is a single station id.
 */
package com.talviren.radio.talviren.android.screen.schedule.grid.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.Navigation

data class NavigationScheduleGrid(
    val stationId: String
) : Navigation()
