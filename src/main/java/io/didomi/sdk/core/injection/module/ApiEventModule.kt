/*
 * Provides the singleton ApiEventsRepository by combining helpers and repositories from the
 * included modules with the OrganizationUserRepository passed in at construction. The repository
 * is registered as a connectivity listener as soon as it is built, so the one instance Dagger
 * caches is also the one that receives connectivity changes.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.location.CountryHelper
import io.didomi.sdk.remote.ConnectivityHelper
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.testing.OpenForTesting
import io.didomi.sdk.user.OrganizationUserRepository
import io.didomi.sdk.user.UserRepository
import javax.inject.Singleton

@OpenForTesting
@Module(includes = [HelperModule::class, RepositoryModule::class])
class ApiEventModule(
    private val organizationUserRepository: OrganizationUserRepository
) {
    @Provides
    @Singleton
    @JvmName("provideApiEventsRepository\$android_release") // the name the Dagger factory calls
    internal fun provideApiEventsRepository(
        contextHelper: ContextHelper,
        countryHelper: CountryHelper,
        connectivityHelper: ConnectivityHelper,
        httpRequestHelper: HttpRequestHelper,
        configurationRepository: ConfigurationRepository,
        consentRepository: ConsentRepository,
        userRepository: UserRepository
    ): ApiEventsRepository =
        ApiEventsRepository(
            contextHelper, countryHelper, connectivityHelper, httpRequestHelper,
            configurationRepository, consentRepository, organizationUserRepository, userRepository
        ).also {
            // Registering here ties the listener to the single cached instance; an
            // ApiEventsRepository created outside this provider would not be registered by this
            // code.
            connectivityHelper.addListener(it)
        }
}
