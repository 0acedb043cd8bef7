/*
 * Builds PlaylistPreferences on a Koin container that holds dataStoreModule, the application
 * context and a logger. On fresh storage the playback mode is None and the theme follows the
 * system. Selecting the keep-up order gives Reversed, and persisting the autoplay key then gives
 * Singleton, so the mode depends on both settings together. Selecting the dark-theme key marks it
 * selected, and the theme flow then emits AppDark.
 */
package app.content

import android.content.Context
import app.builder.ColorTheme
import app.builder.GroupItemType
import app.logging.AppLogger
import app.mapper.ThemeModeParser
import app.prefs.DataStoreFactory
import app.prefs.dataStoreModule
import app.repository.PlaybackMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Settings (N21): autoplay is on by default and plays the list as displayed; the "keep up" order
// plays it reversed, switching autoplay off plays one item; the chosen theme is what the app shows.
@RunWith(RobolectricTestRunner::class)
class PlaylistPreferencesTest {

    @Test
    fun playOrderAutoplayAndThemeFollowTheSettings() = runBlocking {
        val koin = koinApplication {
            modules(dataStoreModule, module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single<AppLogger> { object : AppLogger {
                    /**
                     * Any throwable the storage code logs is rethrown, so it fails the test
                     * instead of being swallowed.
                     */
                    override fun log(throwable: Throwable) = throw throwable
                    /**
                     * Value logging is dropped.
                     */
                    override fun <T> log(value: T, transform: (T) -> String?) = Unit
                } }
            })
        }.koin
        val settings = PlaylistPreferences(koin.get<DataStoreFactory>(), ThemeModeParser())

        settings.loadSettings()
        assertEquals(PlaybackMode.None, settings.getPlaybackMode())
        assertEquals(ColorTheme.AppSystem, settings.observeColorTheme().first())

        settings.setOption(GroupItemType.PlaylistOrder, "playlist_keep_up_option", "order")
        assertEquals(PlaybackMode.Reversed, settings.getPlaybackMode())
        // The order setting from above is still in place, so the expected Singleton shows that
        // this autoplay change takes precedence over Reversed.
        settings.persistOption(GroupItemType.AutoPlay, "playlist_auto_optin", "")
        assertEquals(PlaybackMode.Singleton, settings.getPlaybackMode())

        settings.setOption(GroupItemType.Theme, "use_dark_theme", "theme")
        assertEquals(true, settings.isThemeSelected("use_dark_theme"))
        assertEquals(ColorTheme.AppDark, settings.observeColorTheme().first())
    }
}
