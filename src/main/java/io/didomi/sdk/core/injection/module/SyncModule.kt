/*
 * Provides a SyncRepository only when sync is enabled in the app configuration, and null
 * otherwise.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.testing.OpenForTesting
import io.didomi.sdk.user.sync.SyncRepository
import javax.inject.Singleton

@OpenForTesting
@Module(includes = [ConsentModule::class, EventModule::class])
class SyncModule {
    /**
     * The Kotlin nullable return makes this a nullable binding, so injection points must accept
     * null. Because the binding is singleton, the check runs once and its result is reused, null
     * included.
     */
    @Provides
    @Singleton
    @JvmName("provideSyncRepository\$android_release") // the name the Dagger factory calls
    internal fun provideSyncRepository(
        configurationRepository: ConfigurationRepository,
        httpRequestHelper: HttpRequestHelper,
        consentRepository: ConsentRepository,
        eventsRepository: EventsRepository
    ): SyncRepository? =
        if (configurationRepository.appConfiguration.sync.enabled) {
            SyncRepository(
                httpRequestHelper,
                consentRepository,
                eventsRepository
            )
        } else {
            null
        }
}
