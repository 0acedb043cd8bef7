/*
 * Stores a single boolean preference that records whether the player has been launched. The
 * preference is created from the factory on first use, not at construction. Reads and writes both
 * go through that one lazily built preference.
 */
package app.content

import app.repository.IsPlayerLaunchedRepository
import app.repository.PlayerLaunchModifierRepository
import app.prefs.BooleanPreference
import app.prefs.DataStoreFactory
import app.prefs.PreferenceKey

/**
 * Persists whether the player has been launched.
 */
class PlayerLaunchStore(
    private val dataStoreFactory: DataStoreFactory,
) : PlayerLaunchModifierRepository,
    IsPlayerLaunchedRepository {

    // ============ Lazy Initialization ============

    private val lazyStore: Lazy<BooleanPreference> = lazy {
        // The default lazy mode is synchronized, so concurrent first calls still create the
        // preference only once.
        createStore(this)
    }

    private val store: BooleanPreference get() = this.lazyStore.value

    override suspend fun setPlayerLaunchModifierEnabled(launched: Boolean) {
        store.writeValue(value = launched)
    }

    /**
     * Reading before any write returns whatever default BooleanPreference supplies.
     */
    override suspend fun isLaunched(): Boolean = store.readValue()

    // ============ Store Initialization ============

    private fun createStore(store: PlayerLaunchStore): BooleanPreference = store.dataStoreFactory.createBooleanPreference(PreferenceKey.PLAYER_LAUNCH)
}
