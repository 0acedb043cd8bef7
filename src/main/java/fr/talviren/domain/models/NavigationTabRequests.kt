/*
 * Groups one default remote layout request per navigation tab: home, music, lives and search.
 */
package fr.talviren.domain.models

data class NavigationTabRequests(
    val homeLayoutRequest: LayoutRequest.Remote.Default,
    val musicLayoutRequest: LayoutRequest.Remote.Default,
    val livesLayoutRequest: LayoutRequest.Remote.Default,
    val searchLayoutRequest: LayoutRequest.Remote.Default,
)
