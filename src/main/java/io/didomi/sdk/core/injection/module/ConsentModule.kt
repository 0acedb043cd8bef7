/*
 * Provides the singleton ConsentRepository by wiring shared preferences, vendor, configuration,
 * TCF and language dependencies into it.
 */
package io.didomi.sdk.core.injection.module

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.TCF.TCFRepository
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.testing.OpenForTesting
import javax.inject.Singleton

@OpenForTesting
@Module(includes = [RepositoryModule::class])
class ConsentModule {
    /**
     * Takes its TCFRepository from RepositoryModule, which picks the implementation from
     * configuration, so consent handling follows the loaded app configuration; SharedPreferences
     * comes from ContextModule's default preferences.
     */
    @Provides
    @Singleton
    fun provideConsentRepository(
        sharedPreferences: SharedPreferences,
        vendorRepository: VendorRepository,
        configurationRepository: ConfigurationRepository,
        tcfRepository: TCFRepository,
        languagesHelper: LanguagesHelper
    ): ConsentRepository = ConsentRepository(
        sharedPreferences, vendorRepository, configurationRepository, tcfRepository, languagesHelper
    )
}
