/*
 * Closed set of destinations: data objects for fixed screens, and data classes carrying a string
 * id, so their equality compares that id. DeeplinkHandler never produces StartedEpisodes.
 */
package navigation2

/**
 * Represents every destination the app can navigate to.
 */
sealed interface NavigationDestination {
    data object Home : NavigationDestination
    data object Music : NavigationDestination
    data object Lives : NavigationDestination
    data object Search : NavigationDestination
    data object Library : NavigationDestination
    data object Downloads : NavigationDestination
    data object Settings : NavigationDestination
    data object SettingsEpisodeNotifications : NavigationDestination
    data object NewEpisodes : NavigationDestination
    data object StartedEpisodes : NavigationDestination
    data object Register : NavigationDestination
    /**
     * Layout is reached from /layout, /show and /diffusion deeplinks alike, so its id may be a
     * layout, show or diffusion id.
     */
    data class Layout(val id: String) : NavigationDestination
    data class LegacyTemplate(val id: String) : NavigationDestination
    data class PlayStation(val id: String) : NavigationDestination
    data object Unknown : NavigationDestination
}
