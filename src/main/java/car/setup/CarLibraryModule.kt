package car.setup

import app.car.browse.coreModule
import app.car.browse.serviceModule
import app.enums.PlayerConfiguration
import car.library.CarLibrary
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

/**
 * Applies block to fresh defaults, then registers modules; Koin must already be started, since
 * GlobalContext.get() needs it.
 */
fun PlayerConfiguration.configure(
    carLibrary: CarLibrary,
    block: AutoConfiguration.() -> Unit,
) {
    val autoConfiguration = AutoConfiguration()

    autoConfiguration.block()

    // Loads the car library and the auto modules into the already started Koin instance;
    // the core module is only added when preparing for Automotive OS.
    GlobalContext.get().loadModules(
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
