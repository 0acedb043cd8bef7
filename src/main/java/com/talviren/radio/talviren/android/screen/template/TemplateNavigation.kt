/*
 * Builds the two navigation directions the template screen takes, each pairing a graph action with
 * a bundle holding its one argument.
 */
package com.talviren.radio.talviren.android.screen.template

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplate

/**
 * The template screen's actions in the navigation graph.
 */
object TemplateNavigation {
    /**
     * Opens another template page on top of this one, under the "navigationTemplate" key that
     * TemplateFragmentArgs reads.
     */
    fun actionToTemplate(navigation: NavigationTemplate): NavDirections =
        ArgumentsNavDirections(R.id.action_templateFragment_to_templateFragment, bundleOf("navigationTemplate" to navigation))

    /**
     * The schedule grid receives the station id under the "stationId" key.
     */
    fun actionToScheduleGrid(stationId: String): NavDirections =
        ArgumentsNavDirections(R.id.action_templateFragment_to_scheduleGridFragment, bundleOf("stationId" to stationId))
}
