/*
 * Builds the navigation graph actions that leave the concept screen. Each one is an
 * ArgumentsNavDirections holding an action id and, where the destination takes arguments, a
 * bundle.
 */
package com.talviren.radio.talviren.android.screen.concept.view

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections
import com.talviren.radio.talviren.android.screen.showsearch.navigation.NavigationShowSearch

/**
 * The concept (show) screen's actions in the navigation graph.
 */
object ConceptViewNavigation {
    /**
     * The bundle carries showId and showTitle alongside the whole NavigationShowSearch. Its keys
     * must match the destination's argument names.
     */
    fun actionToShowSearch(navigation: NavigationShowSearch): NavDirections = ArgumentsNavDirections(
        R.id.action_conceptFragment_to_showSearchFragment,
        bundleOf("showId" to navigation.showId, "showTitle" to navigation.showTitle, "navigationShowSearch" to navigation),
    )

    /**
     * Passes no arguments.
     */
    fun actionToSearch(): NavDirections = ArgumentsNavDirections(R.id.action_conceptFragment_to_searchFragment)
}
