/*
 * Assembles the core Koin module from five included modules, single PlayerScope and
 * ClockSynchronizer instances, and loggers registered under the Mapper and PlayerLogger
 * interfaces.
 */
package app.di5

import ads.adProviderModule
import app.di10.getModule as appDi10Module
import app.modules.appModule as modulesAppModule
import app.playback.AppModule as PlaybackAppModule
import logging.PlayerLogger
import logging.Mapper
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import player.storage.module as storageModule

val coreModule = module {
    // Koin must be able to resolve a CoroutineScope for this constructor.
    singleOf(::PlayerScope)


    includes(
        PlaybackAppModule.module,
        appDi10Module(),
        modulesAppModule,
        adProviderModule,
        storageModule)

    singleOf(::ClockSynchronizer)

    // Code that asks for Mapper gets this printing logger.
    singleOf(::DummyLogger) {
        bind<Mapper>()
    }

    singleOf(::Exporter) {
        bind<PlayerLogger>()
    }
}
