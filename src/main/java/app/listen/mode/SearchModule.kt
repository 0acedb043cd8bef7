/*
 * Registers the given search provider as a Koin singleton by loading a one-definition module into
 * the app-wide module.
 */
package app.listen.mode

import app.enums.PlayerConfiguration
import app.koin.AppKoinModule
import org.koin.dsl.module

fun PlayerConfiguration.loadSearchModule(searchProvider: ModeSource) {
    AppKoinModule.module.loadModules(
        listOf(
            module {
                single { searchProvider }
            }
        )
    )
}
