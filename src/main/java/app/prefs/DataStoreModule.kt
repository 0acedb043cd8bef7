/*
 * Binds DataStoreFactory per request, including the storage path it depends on.
 */
package app.prefs

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val dataStoreModule = module {
    includes(storageModule)

    factoryOf(::DataStoreFactory)
}
