/*
 * Returns LibraryChildDestination entries, the type CarStateUiMapper turns into browsable items
 * and BuildCarUriUseCase into browse URIs.
 */
package com.talviren.auto.domain.navigation

/**
 * The entries the car library shows under [path]: those usable offline, and those needing the network.
 */
interface CarLibraryEntriesProvider {
    fun getOfflineEntries(path: String): List<CarNavigationTarget.LibraryChildDestination>

    fun getOnlineEntries(path: String): List<CarNavigationTarget.LibraryChildDestination>
}
