/*
 * Starts the global Koin container with the shared modules, then hands the same KoinApplication to
 * a platform callback so platform code can add its own modules and settings. Because the shared
 * modules are registered first, the platform setup can resolve them.
 */
package app.startup2

import app.ads.AdsModule
import app.config4.navigationModule
import app.data.dataModule
import app.di.modules.AppModules
import app.di9.features
import app.ui.screen.appModule
import appconfig.AppConfiguration
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

internal object KoinInitializer {

    fun initCommonMobileApp(
        appConfiguration: AppConfiguration,
        platformModulesInit: (KoinApplication) -> Unit,
    ) {
        // startKoin sets the global context, and calling it again while Koin is started throws.
        startKoin {
            // Start Koin DI
            koinApp(
                appConfiguration,
                platformModulesInit,
                this,
            )
        }
    }

    private fun koinApp(
        appConfiguration: AppConfiguration,
        platformModulesInit: (KoinApplication) -> Unit,
        koinApp: KoinApplication,
    ) {
        koinApp.modules(
            listOf(
                AppModules.createModule(appConfiguration),
                app.di2.AppModule.appModule,
                features(),
                appModule,
                navigationModule,
                AdsModule.appModule,
                consent.appModule,
                dataModule(),
                app.prefs.dataStoreModule,
            ),
        )
        platformModulesInit(koinApp)
    }
}
