/*
 * Builds the NavDirections for each browse tab action, pairing a graph action id with a bundle
 * whose keys must match what the destination reads.
 */
package com.talviren.radio.talviren.android.screen.browse.template

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearch
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplate

/**
 * The browse tab's actions in the navigation graph.
 */
object BrowseTemplateNavigation {
    /**
     * The "mainStationId" key matches AlphabeticalShowsFragmentArgs.fromBundle, which throws if
     * the key is missing.
     */
    fun actionToAlphabeticalShows(mainStationId: String): NavDirections = ArgumentsNavDirections(
        R.id.action_browseTemplateFragment_to_alphabeticalShowsFragment,
        bundleOf("mainStationId" to mainStationId),
    )

    /**
     * bundleOf stores navigationShow as Parcelable or Serializable according to its runtime type;
     * a type that is neither throws IllegalArgumentException.
     */
    fun actionToConcept(navigationShow: NavigationShow): NavDirections =
        ArgumentsNavDirections(R.id.action_browseTemplateFragment_to_conceptFragment, bundleOf("navigationShow" to navigationShow))

    fun actionToTemplate(navigation: NavigationTemplate): NavDirections =
        ArgumentsNavDirections(R.id.action_browseTemplateFragment_to_templateFragment, bundleOf("navigationTemplate" to navigation))

    /**
     * One bundle carries two keys; the source string goes under "fromScreen".
     */
    fun actionToSearch(source: String, navigationSearch: NavigationSearch): NavDirections = ArgumentsNavDirections(
        R.id.action_browseTemplateFragment_to_searchFragment,
        bundleOf("fromScreen" to source, "navigationSearch" to navigationSearch),
    )
}
