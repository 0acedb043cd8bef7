/*
 * Tags each navigation request with a tracking code. Subclasses either fix a constant code or copy
 * it from a NavigationSource. Being Serializable, options can be put into a Bundle or an Intent.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import java.io.Serializable

/**
 * How a navigation is requested; [code] names the origin in navigation tracking.
 */
open class NavigationOptions(val code: String) : Serializable {

    /**
     * Each instance is new and tracks "default" like Default. The class is not a data class, so
     * equality between instances is by reference.
     */
    class DefaultNavigationOptions : NavigationOptions("default")

    object Default : NavigationOptions("default")
    object Settings : NavigationOptions("settings")
    object SettingsPage : NavigationOptions("settings_page")
    object SongsSync : NavigationOptions("songs_sync")

    object Presets {
        /**
         * Not a separate value: this is the same object as Default.
         */
        val DEFAULT: NavigationOptions = Default
    }

    object Origin {
        /**
         * Created once, when Origin is first accessed.
         */
        val SPLASH: NavigationOptions = NavigationOptions("splash")
    }

    /** Options naming the source of the navigation. */
    open class ScreenOrigin(source: NavigationSource) : NavigationOptions(source.code)
    /**
     * These subclasses differ only in type; their code is always the source's. For example,
     * Tab(NavigationSource.Search) tracks "search".
     */
    class FromSource(source: NavigationSource) : ScreenOrigin(source)
    class WithSource(source: NavigationSource) : ScreenOrigin(source)
    class Options(source: NavigationSource) : ScreenOrigin(source)
    class Link(source: NavigationSource) : ScreenOrigin(source)
    class Tab(source: NavigationSource) : ScreenOrigin(source)
    class NavigationAction(source: NavigationSource) : ScreenOrigin(source)
    class Sheet(source: NavigationSource) : ScreenOrigin(source) {
        companion object {
            /**
             * Tracks "default", through NavigationSource.Default.
             */
            val Default: NavigationOptions = Sheet(NavigationSource.Default)
        }
    }
}
