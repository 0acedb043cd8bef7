/*
 * Creates the player in two steps. createPlayer registers the app's callbacks and the player
 * modules in AppKoinModule.module, applies the configuration block, and resolves the
 * PlayerController. createPlayerFacade then draws from that same graph to assemble a separate
 * player over its own renderer.
 */
package app.enums

import android.content.Context
import app.di14.PlaybackSession
import app.di5.coreModule
import app.di5.createModule
import app.di6.createAppModule
import app.ads.bridge.AnalyticsTracker
import app.ads.bridge.PlayerSessionBridge
import app.ads.bridge.createMediaPlayer
import app.koin.AppKoinModule
import app.modules.UserUuidProvider
import app.modules.wrap
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The player's entry: loads the player modules into the player's own Koin (AppKoinModule.module)
 * and returns the PlayerController built from them.
 */
object PlayerFactory {
    fun createPlayer(
        context: Context,
        userUuidProvider: () -> String?,
        nonFatalLogger: (Throwable) -> Unit,
        activityClassName: String,
        block: PlayerConfiguration.() -> Unit,
    ): PlayerController {
        // The modules below read the configuration when their definitions are first resolved.
        val configuration = PlayerConfiguration()
        AppKoinModule.module.loadModules(
            listOf(
                module {
                    // Failures of the app's provider are read as "no user".
                    single<UserUuidProvider> { wrap(userUuidProvider) }
                    // Read by app.di5.Exporter, the player's PlayerLogger.
                    single<(Throwable) -> Unit> { nonFatalLogger }
                    single { PlaybackSession(activityClassName) }
                    // singleOf builds PlayerController once, filling its constructor from the
                    // definitions loaded here.
                    singleOf(::PlayerController)
                },
                createModule(context),
                coreModule,
                createAppModule(configuration),
            ),
        )
        // The block runs after them: what it installs (downloads, voice search, car library) takes
        // the place of the player's defaults, as the local media source of the downloads does.
        configuration.apply(block)
        // This lookup runs after the block, so a controller first created here sees the
        // configuration as the block left it.
        return AppKoinModule.module.get()
    }

    /**
     * The clip player, over the player's Koin (createPlayer first): a media3 player of its own
     * (no ads, no cast) on the player's cache, whose state the renderer reads (Koin's tracker
     * reads the main player's).
     */
    fun createPlayerFacade(): PlayerFacade = with(AppKoinModule.module) {
        // Each call of createPlayerFacade builds a new media player and renderer, and nothing here
        // caches them.
        val player = createMediaPlayer(get(), null, null, get(), get())
        // The same player instance feeds both the bridge and its AnalyticsTracker.
        val renderer = PlayerSessionBridge(player, get(), get(), get(), get(), AnalyticsTracker(player, get(), get(), get()), null)
        // ClipPlayer's remaining four constructor arguments are resolved by type from the player's
        // Koin.
        ClipPlayer(renderer, get(), get(), get(), get())
    }
}
