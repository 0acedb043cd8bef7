/*
 * Builds the directions the podcasts tab uses to open other screens. Each one pairs an action id
 * from the navigation graph with a bundle of its arguments.
 */
package com.talviren.radio.talviren.android.screen.podcasts

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplate

/**
 * The podcasts tab's actions in the navigation graph.
 */
object ShowsNavigation {
    /**
     * The bundle key must match the argument name the destination reads, or that argument arrives
     * missing.
     */
    fun actionToAlphabeticalShows(mainStationId: String): NavDirections = ArgumentsNavDirections(
        R.id.action_podcastsFragment_to_alphabeticalShowsFragment,
        bundleOf("mainStationId" to mainStationId),
    )

    /**
     * The NavigationShow and NavigationTemplate objects go into the bundle as values, so bundleOf
     * throws unless their types are Parcelable or Serializable.
     */
    fun actionToConcept(navigationShow: NavigationShow): NavDirections =
        ArgumentsNavDirections(R.id.action_podcastsFragment_to_conceptFragment, bundleOf("navigationShow" to navigationShow))

    fun actionToTemplate(navigation: NavigationTemplate): NavDirections =
        ArgumentsNavDirections(R.id.action_podcastsFragment_to_templateFragment, bundleOf("navigationTemplate" to navigation))

    /**
     * The stationId key is the one ScheduleGridFragmentArgs.fromBundle reads.
     */
    fun actionToScheduleGrid(stationId: String): NavDirections =
        ArgumentsNavDirections(R.id.action_podcastsFragment_to_scheduleGridFragment, bundleOf("stationId" to stationId))
}
