/*
 * Provides the singleton ConfigurationRepository and calls load with the application context
 * before any dependent receives it.
 */
package io.didomi.sdk.core.injection.module

import android.content.Context
import dagger.Module
import dagger.Provides
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.remote.RemoteFilesHelper
import io.didomi.sdk.testing.OpenForTesting
import javax.inject.Singleton

@OpenForTesting
@Module(includes = [ContextModule::class, HelperModule::class])
class ConfigurationModule {
    @Provides
    @Singleton
    fun provideConfigurationRepository(
        context: Context,
        contextHelper: ContextHelper,
        parameters: DidomiInitializeParameters,
        remoteFilesHelper: RemoteFilesHelper
    ): ConfigurationRepository =
        ConfigurationRepository(remoteFilesHelper, contextHelper, parameters).apply {
            // Runs once per component because the binding is singleton, and it runs before Dagger
            // hands the repository to dependents such as RepositoryModule and SyncModule, which
            // read appConfiguration.
            load(context)
        }
}
