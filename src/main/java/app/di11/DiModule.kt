/*
 * Declares a Koin module with one shared layout configuration and a TabsProvider singleton that is
 * exposed as RootTabsProvider.
 */
package app.di11

import app.tabs.RootTabsProvider

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val module: Module = module {

    single {
        getAndroidAutoLayoutConfiguration()
    }

    // Koin resolves the constructor arguments, and bind lets callers request the RootTabsProvider
    // interface.
    singleOf(::TabsProvider) {
        bind<RootTabsProvider>()
    }

}

fun getAndroidAutoLayoutConfiguration(): AndroidAutoLayoutConfiguration = createAndroidAutoLayoutConfiguration()

private fun createAndroidAutoLayoutConfiguration() = AndroidAutoLayoutConfiguration(
    "d5d31ca8-2c64-44b8-b796-f319444ae0c2",
    "15db5ca9-a1f9-4f9a-b08e-111a28a01ce9",
    "library"
)
