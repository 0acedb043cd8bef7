/*
 * Builds the navigation graph actions that leave the library tab. Each one pairs an action id from
 * the graph with, when the destination takes arguments, a bundle whose keys must match that
 * destination's argument names.
 */
package com.talviren.radio.talviren.android.screen.library

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.ArgumentsNavDirections
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearch
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow

/**
 * The library tab's actions in the navigation graph.
 */
object LibraryNavigation {
    /**
     * The list destinations (listening history, favourite tracks, bookmarks, downloads and new
     * releases) take no arguments.
     */
    fun actionToListeningHistory(): NavDirections = ArgumentsNavDirections(R.id.action_libraryFragment_to_listeningHistoryFragment)

    fun actionToFavouriteTracks(): NavDirections = ArgumentsNavDirections(R.id.action_libraryFragment_to_favouriteTracksFragment)

    fun actionToBookmarks(): NavDirections = ArgumentsNavDirections(R.id.action_libraryFragment_to_bookmarksFragment)

    fun actionToDownloads(): NavDirections = ArgumentsNavDirections(R.id.action_libraryFragment_to_downloadPodcastsFragment)

    fun actionToNewReleases(): NavDirections = ArgumentsNavDirections(R.id.action_libraryFragment_to_newReleasesFragment)

    /**
     * The whole NavigationShow travels under one key, so the concept screen receives it as a
     * single argument.
     */
    fun actionToConcept(navigationShow: NavigationShow): NavDirections =
        ArgumentsNavDirections(R.id.action_libraryFragment_to_conceptFragment, bundleOf("navigationShow" to navigationShow))

    /**
     * source travels under fromScreen, separate from the search parameters, so the search screen
     * receives both.
     */
    fun actionToSearch(source: String, navigationSearch: NavigationSearch): NavDirections = ArgumentsNavDirections(
        R.id.action_libraryFragment_to_searchFragment,
        bundleOf("fromScreen" to source, "navigationSearch" to navigationSearch),
    )
}
