/*
 * Builds one preferences DataStore per delegate the first time a Context reads the property, and
 * returns that same store on every later read. It uses double-checked locking: a volatile read
 * outside the lock, then a recheck inside it, so concurrent first reads create only one store. The
 * store is built from the application context, so holding it does not keep a shorter-lived Context
 * alive.
 */
package datastore

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The delegate for the preference data store.
 */
internal class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        cachedStore ?: synchronized(lock) {
            // The recheck stops a second thread that was waiting on the lock from creating another
            // store for the same file.
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                cachedStore = PreferenceDataStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    { applicationContext.preferencesFile(name) },
                )
            }
            cachedStore!!
        }
}
