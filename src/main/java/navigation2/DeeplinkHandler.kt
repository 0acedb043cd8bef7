/*
 * Maps a deeplink path to a NavigationDestination by exact string match, pulling ids from the
 * query through QueryParser. It then hands the result to DeeplinkResolver, which turns it into a
 * tab event. Only /layout consults the current tab layout ids; every other path maps to a fixed
 * destination kind.
 */
package navigation2

import com.talviren.presentation.navigation.internal.tab.TabEvent
import app.navigation.debug.DeeplinkResolver
import app.usecase.NavigationTabProvider

/**
 * Resolves a raw deeplink (path + query) into a [TabEvent.DeeplinkNavigation] destination.
 *
 * `/layout` deeplinks are matched against the tab layout ids provided by [NavigationTabProvider].
 */
internal class DeeplinkHandler(
    private val deeplinkMapper: DeeplinkResolver,
    private val getNavigationTabRequestsUseCase: NavigationTabProvider
) {
    /**
     * Builds the destination first, then leaves building the TabEvent entirely to the resolver.
     */
    fun toDeeplinkNavigation(deeplinkPath: String, deeplinkQuery: String): TabEvent.DeeplinkNavigation {
        val destination = resolveDestination(deeplinkPath, deeplinkQuery)
        return deeplinkMapper.toDeeplinkNavigation(destination)
    }

    /**
     * Paths must match exactly, so a trailing slash or a different case yields Unknown. A missing
     * id parameter becomes an empty string, so /show with no showId gives Layout(""), while the
     * query showId=42&x=1 gives Layout("42"). Both /show and /diffusion produce Layout.
     */
    private fun resolveDestination(deeplinkPath: String, deeplinkQuery: String): NavigationDestination {
        return when (deeplinkPath) {
            "/layout" -> resolveTabDestination(deeplinkQuery)
            "/new_episodes" -> NavigationDestination.NewEpisodes
            "/template" -> NavigationDestination.LegacyTemplate(
                QueryParser.getQueryValue(deeplinkQuery, "templateId").orEmpty()
            )
            "/show" -> NavigationDestination.Layout(
                QueryParser.getQueryValue(deeplinkQuery, "showId").orEmpty()
            )
            "/diffusion" -> NavigationDestination.Layout(
                QueryParser.getQueryValue(deeplinkQuery, "diffusionId").orEmpty()
            )
            "/register" -> NavigationDestination.Register
            "/library" -> NavigationDestination.Library
            "/notifications_new_episodes" -> NavigationDestination.SettingsEpisodeNotifications
            "/player" -> NavigationDestination.PlayStation(
                QueryParser.getQueryValue(deeplinkQuery, "stationId").orEmpty()
            )
            "/downloaded_episodes" -> NavigationDestination.Downloads
            "/settings" -> NavigationDestination.Settings
            else -> NavigationDestination.Unknown
        }
    }

    private fun resolveTabDestination(deeplinkQuery: String): NavigationDestination {
        // Known tab layout ids map to their tabs; an empty id falls back to Home.
        val tabRequests = getNavigationTabRequestsUseCase.getNavigationTab()
        // Branches are tested in order, so if two tab requests share an id, the earlier tab wins.
        // Any other non-empty id is treated as a generic layout.
        return when (val id = QueryParser.getQueryValue(deeplinkQuery, "id").orEmpty()) {
            tabRequests.homeLayoutRequest.id -> NavigationDestination.Home
            tabRequests.musicLayoutRequest.id -> NavigationDestination.Music
            tabRequests.livesLayoutRequest.id -> NavigationDestination.Lives
            tabRequests.searchLayoutRequest.id -> NavigationDestination.Search
            "" -> NavigationDestination.Home
            else -> NavigationDestination.Layout(id)
        }
    }
}
