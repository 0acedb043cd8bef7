package app.favorites

import app.di.AppModule
import app.koin.AppKoinModule
import app.player.sheet.BottomSheetHandler
import app.di15.module as playerUiModule
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import player.display.localeModule

/**
 * Loads the player view's modules into the running Koin, with [playerViewConfiguration] as a single.
 */
fun loadPlayerViewModule(playerViewConfiguration: PlayerViewConfiguration) {
    // Modules are added to the Koin instance already running, so this must be called after Koin
    // has started.
    GlobalContext.get().loadModules(
        listOf(
            castModule,
            module {
                // Every lookup returns this same configuration instance.
                single { playerViewConfiguration }
            },
            AppModule.module,
            playerUiModule,
            localeModule,
        ),
    )
    // The player view model looks the sheet up in the player's own Koin (resolvePlayerDialog).
    AppKoinModule.module.loadModules(listOf(module { factory<BottomSheetHandler> { GlobalContext.get().get() } }))
}
