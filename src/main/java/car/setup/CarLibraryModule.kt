package car.setup

import app.car.browse.coreModule
import app.car.browse.serviceModule
import app.enums.PlayerConfiguration
import app.car.CarLibrary
import app.koin.AppKoinModule
import org.koin.dsl.module

/**
 * Applies block to fresh defaults, then registers the modules in the player's own Koin
 * (AppKoinModule.module), where the media library session takes its callbacks from.
 */
fun PlayerConfiguration.configure(
    carLibrary: CarLibrary,
    block: AutoConfiguration.() -> Unit,
) {
    val autoConfiguration = AutoConfiguration()

    autoConfiguration.block()

    // Loads the car library and the auto modules into the player's Koin; the core module is
    // only added when preparing for Automotive OS.
    AppKoinModule.module.loadModules(
        listOfNotNull(
            module {
                // The given carLibrary instance is shared as one singleton.
                single { carLibrary }
            },
            serviceModule,
            coreModule.takeIf { autoConfiguration.prepareForAutomotiveOs },
        ),
    )
}
