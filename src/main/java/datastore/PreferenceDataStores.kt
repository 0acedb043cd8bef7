@file:JvmName("PreferenceDataStores")

package datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.content.Context

/**
 * Creates a [Rg.c_2] property delegate for the preferences data store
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
    corruptionHandler: H1.b_2? = null,
    produceMigrations: (Context) -> List<*> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob(null)),
): Rg.c_2<Context, G1.i_2> = PreferenceDataStoreDelegate(
    name,
    corruptionHandler,
    produceMigrations,
    scope
)
