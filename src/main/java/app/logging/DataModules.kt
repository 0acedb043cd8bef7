package app.logging

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Callers resolve AppLogger and never see the Crashlytics type directly.
 */
fun createDataModule() = module {
    // A single logger instance, bound to the AppLogger interface so that
    // callers only depend on the interface
    singleOf(::CrashlyticsLogger) { bind<AppLogger>() }
}
