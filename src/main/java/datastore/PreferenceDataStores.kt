@file:JvmName("PreferenceDataStores")

package datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty

/**
 * Creates a [ReadOnlyProperty] property delegate for the preferences data store
 * called [name].
 *
 * @param name The name of the preferences. The preferences file name
 * will be this name with ".preferences_pb" appended.
 * @param corruptionHandler The corruption handler for the preference
 * data store.
 * @param produceMigrations a function that takes the application
 * [Context] and returns the migrations handed to the data store.
 * @param scope The scope handed to the data store.
 */
fun create(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob(null)),
): ReadOnlyProperty<Context, DataStore<Preferences>> = PreferenceDataStoreDelegate(
    name,
    corruptionHandler,
    produceMigrations,
    scope
)
