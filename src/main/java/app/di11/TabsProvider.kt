/*
 * Supplies the root tab entries, each pointing at a layout id from the injected configuration,
 * with one tab depending on login state checked on every call.
 */
package app.di11

import app.car.PresentationType

import app.layout4.RootTabConfigEntry
import app.tabs.RootTabsProvider

import app.usecase.IsLoggedUseCase

class TabsProvider(
    private val configuration: AndroidAutoLayoutConfiguration,
    private val isLoggedUseCase: IsLoggedUseCase,
) : RootTabsProvider {

    override suspend fun loadItems(): List<RootTabConfigEntry> {
        // When logged out, the third slot is null and filterNotNull drops it, which leaves two
        // entries; logged in gives three, in Directs, Podcasts, Bibliothèque order.
        return listOf(
            RootTabConfigEntry(
                name = "Directs",
                presentationType = PresentationType.GRID,
                layoutId = configuration.directsLayoutId,
            ),
            RootTabConfigEntry(
                name = "Podcasts",
                presentationType = PresentationType.LIST,
                layoutId = configuration.podcastsLayoutId,
            ),
            if (!isLoggedUseCase.isLoggedIn()) null else {
                RootTabConfigEntry(
                    name = "Bibliothèque",
                    presentationType = PresentationType.LIST,
                    layoutId = configuration.libraryLayoutId,
                )
            }
        ).filterNotNull()
    }

}
