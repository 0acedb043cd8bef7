/*
 * Provides the singleton helpers built from the Context and the init parameters. ContextHelper
 * feeds HttpRequestHelper, and ConnectivityHelper plus HttpRequestHelper feed RemoteFilesHelper,
 * so Dagger builds them in that order and every consumer in the component shares the same
 * instances.
 */
package io.didomi.sdk.core.injection.module

import android.content.Context
import dagger.Module
import dagger.Provides
import io.didomi.sdk.ContextHelper
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.remote.ConnectivityHelper
import io.didomi.sdk.remote.HttpRequestHelper
import io.didomi.sdk.remote.RemoteFilesHelper
import io.didomi.sdk.resources.ResourcesHelper
import io.didomi.sdk.testing.OpenForTesting
import javax.inject.Singleton

@OpenForTesting
@Module(includes = [ContextModule::class, ParameterModule::class])
class HelperModule {
    @Provides
    @Singleton
    fun provideResourcesHelper(context: Context): ResourcesHelper = ResourcesHelper(context)

    @Provides
    @Singleton
    fun provideConnectivityHelper(context: Context): ConnectivityHelper = ConnectivityHelper(context)

    @Provides
    @Singleton
    fun provideContextHelper(
        context: Context,
        parameters: DidomiInitializeParameters
    ): ContextHelper = ContextHelper(context, parameters)

    @Provides
    @Singleton
    fun provideHttpRequestHelper(contextHelper: ContextHelper): HttpRequestHelper = HttpRequestHelper(contextHelper)

    /**
     * Reuses the singleton ConnectivityHelper, the same instance ApiEventModule registers its
     * repository with, along with the shared HttpRequestHelper.
     */
    @Provides
    @Singleton
    fun provideRemoteFilesHelper(
        context: Context,
        connectivityHelper: ConnectivityHelper,
        httpRequestHelper: HttpRequestHelper
    ): RemoteFilesHelper = RemoteFilesHelper(context, connectivityHelper, httpRequestHelper)
}
