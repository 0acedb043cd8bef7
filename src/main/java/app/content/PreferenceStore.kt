/*
 * Exposes a locally stored string preference as an eagerly started state flow and writes new
 * values back to the same store.
 */
package app.content

import app.prefs.DataStoreFactory
import app.prefs.PreferenceKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * A [app.repository.LocalBleuRepository] implementation backed by the [DataStoreFactory].
 */
class PreferenceStore(
    coroutineScope: CoroutineScope,
    private val dataStoreFactory: DataStoreFactory,
) : app.repository.LocalBleuRepository, app.repository.SelectedLocalRepository {
    private val dataStore by lazy { dataStoreFactory.createStringStore(PreferenceKey.LOCAL) }
    /**
     * Eager sharing starts collecting at construction, so the lazy store is created at once; the
     * value stays null until the store first emits.
     */
    private val state = dataStore.observe().stateIn(coroutineScope, SharingStarted.Eagerly, null)
    override val currentValue: String? get() = state.value
    override fun getSelectedLocal(): String? = currentValue
    override val getState: Flow<String?> get() = state

    /**
     * currentValue changes only after observe emits the saved value.
     */
    override suspend fun saveValue(value: String) {
        dataStore.set(value)
    }
}
