/*
 * Stores the auto-play, playlist-order and theme choices in three string preference stores, and
 * mirrors them in an in-memory map that backs the synchronous selection checks and
 * getPlaybackMode. The map starts empty, so loadSettings must run before those checks can return
 * true. setOption writes the chosen id to the matching store, emits a StateUpdate on the shared
 * flow and then reloads the map. persistOption does this only for auto play, storing the type name
 * and emitting an unchecked toggle. The color theme flow reads straight from the theme store and
 * parses each value.
 */
package app.content

import app.builder.ColorTheme
import app.builder.GroupItemType
import app.mapper.ThemeModeParser
import app.prefs.DataStoreFactory
import app.prefs.PreferenceKey
import app.prefs.StringPreferenceStore
import app.repository.ColorThemeRepository
import app.repository.GetLocalUpdatesForUpdatableUseCase
import app.repository.PreferencesModifierRepository
import app.repository.AutoPlayRepository
import app.repository.PlaybackMode
import app.repository.PlaylistPreferenceRepository
import app.repository.ThemeRepository
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

class PlaylistPreferences(
    dataStoreFactory: DataStoreFactory,
    private val colorThemeMapper: ThemeModeParser,
) : AutoPlayRepository,
    PreferencesModifierRepository,
    GetLocalUpdatesForUpdatableUseCase,
    PlaylistPreferenceRepository,
    ThemeRepository,
    ColorThemeRepository {

    /**
     * Each store is created lazily from the constructor's factory on first access.
     */
    private val autoPlayPref: StringPreferenceStore by lazy { loadAutoPlayPref(dataStoreFactory) }
    private val playlistOrderPref: StringPreferenceStore by lazy { loadPlaylistOrderPref(dataStoreFactory) }
    private val systemThemePref: StringPreferenceStore by lazy { loadSystemThemePref(dataStoreFactory) }

    /**
     * Cleared and refilled by loadSettings; a missing key makes the matching selection check
     * compare against null and return false.
     */
    private val settingsCache = mutableMapOf<GroupItemType, String>()
    /**
     * Has no replay: collectors only see updates emitted after they subscribe, and emit suspends
     * until every current subscriber has taken the value.
     */
    private val changes = MutableSharedFlow<StateUpdate>()

    override fun isAutoPlay(id: String): Boolean {
        return settingsCache[GroupItemType.AutoPlay] == id
    }

    override fun isPlaylistOrderSelected(id: String): Boolean {
        return settingsCache[GroupItemType.PlaylistOrder] == id
    }

    override fun isThemeSelected(id: String): Boolean {
        return settingsCache[GroupItemType.Theme] == id
    }

    override suspend fun loadSettings() {
        // Clearing first means a store read that throws leaves the later keys absent rather than
        // stale.
        settingsCache.clear()
        settingsCache[GroupItemType.PlaylistOrder] =
            playlistOrderPref.getOrPut("playlist_as_displayed_option")
        settingsCache[GroupItemType.AutoPlay] =
            autoPlayPref.getOrPut("playlist_auto_optin")
        settingsCache[GroupItemType.Theme] =
            systemThemePref.getOrPut("use_system_theme")
    }

    override fun observeChanges(): Flow<StateUpdate> {
        return changes.asSharedFlow()
    }

    override fun observeColorTheme(): Flow<ColorTheme> {
        // Maps every value the theme store publishes, independent of settingsCache and
        // loadSettings.
        return systemThemePref.observe().map(colorThemeMapper::parse)
    }

    /**
     * Auto play "playlist_auto_optin" with order "playlist_keep_up_option" gives Reversed; opted
     * in with any other order gives None; any other auto-play value, or an empty cache, gives
     * Singleton.
     */
    override fun getPlaybackMode(): PlaybackMode {
        return if (settingsCache[GroupItemType.AutoPlay] == "playlist_auto_optin") {
            if (settingsCache[GroupItemType.PlaylistOrder] == "playlist_keep_up_option") {
                PlaybackMode.Reversed
            } else {
                PlaybackMode.None
            }
        } else {
            PlaybackMode.Singleton
        }
    }

    override suspend fun persistOption(
        type: GroupItemType,
        id: String,
        value: String,
    ) {
        when (type) {
            GroupItemType.AutoPlay -> {
                // Any stored value other than the opt-in id switches auto play off.
                autoPlayPref.set(type.name)
                // The toggle carries the caller's id, not the value just stored.
                changes.emit(StateUpdate.Toggle(id, checked = false))
            }

            // These types change nothing here but still trigger the reload below.
            GroupItemType.PlaylistOrder,
            GroupItemType.Theme -> Unit
        }
        // Rereads all three stores so the cache reflects the write above.
        loadSettings()
    }

    override suspend fun setOption(
        type: GroupItemType,
        id: String,
        groupId: String,
    ) {
        when (type) {
            GroupItemType.AutoPlay -> {
                // isAutoPlay and getPlaybackMode compare against this stored id, so storing
                // "playlist_auto_optin" turns auto play on.
                autoPlayPref.set(id)
                changes.emit(StateUpdate.Toggle(id, checked = true))
            }

            GroupItemType.PlaylistOrder -> {
                playlistOrderPref.set(id)
                // Radio updates carry groupId so collectors can tell which group the checked id
                // belongs to.
                changes.emit(StateUpdate.Radio(id, groupId, checked = true))
            }

            GroupItemType.Theme -> {
                systemThemePref.set(id)
                changes.emit(StateUpdate.Radio(id, groupId, checked = true))
            }
        }
        loadSettings()
    }

    private fun loadAutoPlayPref(dataStoreFactory: DataStoreFactory): StringPreferenceStore {
        return dataStoreFactory.createStringStore(PreferenceKey.AUTO_PLAY)
    }

    private fun loadPlaylistOrderPref(dataStoreFactory: DataStoreFactory): StringPreferenceStore {
        return dataStoreFactory.createStringStore(PreferenceKey.PLAYLIST_ORDER)
    }

    private fun loadSystemThemePref(dataStoreFactory: DataStoreFactory): StringPreferenceStore {
        return dataStoreFactory.createStringStore(PreferenceKey.USE_SYSTEM_THEME)
    }
}
