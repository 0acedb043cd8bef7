/*
 * Lists where navigations start, as singleton objects each with a fixed snake_case code.
 * ScreenOrigin options copy that code into their own. Being sealed, the set can be matched
 * exhaustively with when.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import java.io.Serializable

/**
 * Where on a screen a navigation started; its code is sent with the navigation tracking.
 */
sealed class NavigationSource(val code: String) : Serializable {
    /**
     * Shares the code "default" with NavigationOptions.Default, so tracking cannot tell them
     * apart.
     */
    object Default : NavigationSource("default")
    object Home : NavigationSource("home")
    object Tab : NavigationSource("tab")
    object Menu : NavigationSource("menu")
    object Header : NavigationSource("header")
    object Settings : NavigationSource("settings")
    object Player : NavigationSource("player")
    object Library : NavigationSource("library")
    object Search : NavigationSource("search")
    /**
     * Search results have their own codes per result kind, so taps on shows and on diffusions are
     * tracked separately from Search.
     */
    object SearchShow : NavigationSource("search_show")
    object SearchDiffusion : NavigationSource("search_diffusion")
    object Favorite : NavigationSource("favorite")
    object FavoriteTracks : NavigationSource("favorite_tracks")
    object Bookmarks : NavigationSource("bookmarks")
    object Downloads : NavigationSource("downloads")
    object ListeningHistory : NavigationSource("listening_history")
    object NewEpisodes : NavigationSource("new_episodes")
    object AlphabeticalShows : NavigationSource("alphabetical_shows")
    object TransparencyLink : NavigationSource("transparency_link")
}
