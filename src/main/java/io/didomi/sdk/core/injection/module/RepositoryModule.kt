/*
 * Provides the TCF, UI state and vendor repositories, and picks the TCF implementation from the
 * loaded configuration.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.TCF.TCFNoOpRepository
import io.didomi.sdk.TCF.TCFRepository
import io.didomi.sdk.TCF.TCFV1Repository
import io.didomi.sdk.TCF.TCFV2Repository
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.testing.OpenForTesting
import io.didomi.sdk.ui.UIStateRepository
import javax.inject.Singleton

@OpenForTesting
@Module(includes = [ConfigurationModule::class])
class RepositoryModule {
    @Provides
    @Singleton
    fun provideTcfRepository(configuration: ConfigurationRepository): TCFRepository =
        when {
            !configuration.appConfiguration.app.vendors.iab.isEnabled -> TCFNoOpRepository()
            configuration.appConfiguration.app.vendors.iab.shouldUseVersion(2) -> TCFV2Repository()
            else -> TCFV1Repository()
        }

    @Provides
    @Singleton
    fun provideUIStateRepository(): UIStateRepository = UIStateRepository()

    @Provides
    @Singleton
    fun provideVendorRepository(configuration: ConfigurationRepository, languagesHelper: LanguagesHelper): VendorRepository =
        VendorRepository(configuration, languagesHelper)
}
