package app.di11

import app.layout.LayoutMode

import app.layout4.RootTabConfigEntry
import app.tabs.RootTabsProvider

import app.usecase.IsLoggedUseCase

class TabsProvider(
    private val configuration: AndroidAutoLayoutConfiguration,
    private val isLoggedUseCase: IsLoggedUseCase,
) : RootTabsProvider {

    /**
     * Returns two tabs when logged out and three when logged in; the login check runs on every
     * call.
     */
    override suspend fun loadItems(): List<RootTabConfigEntry> {
        return listOf(
            RootTabConfigEntry(
                title = "Directs",
                layoutMode = LayoutMode.GRID,
                layoutId = configuration.directsLayoutId,
            ),
            RootTabConfigEntry(
                title = "Podcasts",
                layoutMode = LayoutMode.LIST,
                layoutId = configuration.podcastsLayoutId,
            ),
            if (!isLoggedUseCase.isLoggedIn()) null else {
                // The library tab is added only for logged-in users; otherwise null is emitted and
                // removed by filterNotNull, keeping the order of the other tabs.
                RootTabConfigEntry(
                    title = "Bibliothèque",
                    layoutMode = LayoutMode.LIST,
                    layoutId = configuration.libraryLayoutId,
                )
            }
        ).filterNotNull()
    }

}
