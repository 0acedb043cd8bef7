/*
 * Registers three player store factories as Koin singletons, each built from its constructor.
 */
package player.storage

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

val module: Module =
    org.koin.dsl.module {
        singleOf(::PlayerDataStoreFactory)
        singleOf(::PlaybackSpeedStoreFactory)
        singleOf(::QueueStoreFactory)
    }
