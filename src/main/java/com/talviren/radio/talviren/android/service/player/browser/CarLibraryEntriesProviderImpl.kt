/*
 * Supplies a fixed list of library child destinations for a path, and the offline variant gives a
 * shorter list. Every entry is created with the same path that was passed in.
 */
package com.talviren.radio.talviren.android.service.player.browser

import javax.inject.Inject
import com.talviren.auto.domain.navigation.CarNavigationTarget
import com.talviren.auto.domain.navigation.CarLibraryEntriesProvider

/**
 * An implementation of [CarLibraryEntriesProvider].
 */
class CarLibraryEntriesProviderImpl @Inject constructor() : CarLibraryEntriesProvider {
    /**
     * Offline, only downloads are offered, as a one-element list.
     */
    override fun getOfflineEntries(path: String): List<CarNavigationTarget.LibraryChildDestination> {
        return listOf(CarNavigationTarget.LibraryChildDestination.Downloads(path))
    }

    /**
     * The online order is live, new releases, shows, downloads, then started items, so downloads
     * appear in both lists.
     */
    override fun getOnlineEntries(path: String): List<CarNavigationTarget.LibraryChildDestination> {
        return listOf(
            CarNavigationTarget.LibraryChildDestination.Live(path),
            CarNavigationTarget.LibraryChildDestination.NewReleasesRequest(path),
            CarNavigationTarget.LibraryChildDestination.Shows(path),
            CarNavigationTarget.LibraryChildDestination.Downloads(path),
            CarNavigationTarget.LibraryChildDestination.StartedExpressionsRequest(path),
        )
    }
}
