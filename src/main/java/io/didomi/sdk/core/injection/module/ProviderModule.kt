/*
 * Chooses the UI provider for the device type and exposes the shared UserChoicesInfoProvider
 * instance to the graph.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.testing.OpenForTesting
import io.didomi.sdk.ui.MobileUIProvider
import io.didomi.sdk.ui.TVUIProvider
import io.didomi.sdk.ui.UIProvider
import io.didomi.sdk.utils.UserChoicesInfoProvider
import javax.inject.Singleton

@OpenForTesting
@Module(includes = [HelperModule::class])
class ProviderModule {
    @Provides
    @Singleton
    @JvmName("provideUIProvider\$android_release") // the name the Dagger factory calls
    internal fun provideUIProvider(contextHelper: ContextHelper): UIProvider = if (contextHelper.isAndroidTV()) {
        TVUIProvider()
    } else {
        MobileUIProvider()
    }

    @Provides
    @Singleton
    @JvmName("provideUserChoicesInfoProvider\$android_release")
    internal fun provideUserChoicesInfoProvider(): UserChoicesInfoProvider = UserChoicesInfoProvider.instance
}
