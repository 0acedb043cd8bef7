/*
 * Provides one storage root: the Android Context's internal files directory.
 */
package app.prefs

import android.content.Context
import org.koin.dsl.module

val storageModule = module {
    single { StorageDirectoryPath(get<Context>().filesDir.absolutePath) }
}
