/*
 * Builds the radio tab's directions to the concept and schedule grid screens, each pairing a graph
 * action id with a one-entry argument bundle.
 */
package com.talviren.radio.talviren.android.screen.radio

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow

/**
 * The radio tab's actions in the navigation graph.
 */
object RadioNavigation {
    fun actionToConcept(navigationShow: NavigationShow): NavDirections =
        ArgumentsNavDirections(R.id.action_radioFragment_to_conceptFragment, bundleOf("navigationShow" to navigationShow))

    /**
     * The stationId key matches what ScheduleGridFragmentArgs.fromBundle reads; without it, that
     * call throws.
     */
    fun actionToScheduleGrid(stationId: String): NavDirections =
        ArgumentsNavDirections(R.id.action_radioFragment_to_scheduleGridFragment, bundleOf("stationId" to stationId))
}
