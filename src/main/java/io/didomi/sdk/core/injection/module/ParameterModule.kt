/*
 * Hands the DidomiInitializeParameters passed at construction to the graph, where HelperModule and
 * ConfigurationModule read them.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.testing.OpenForTesting
import javax.inject.Singleton

@OpenForTesting
@Module
class ParameterModule(private val parameters: DidomiInitializeParameters) {
    @Provides
    @Singleton
    @JvmName("provideDidomiInitializeParameters\$android_release") // the name the Dagger factory calls
    internal fun provideDidomiInitializeParameters(): DidomiInitializeParameters = parameters
}
