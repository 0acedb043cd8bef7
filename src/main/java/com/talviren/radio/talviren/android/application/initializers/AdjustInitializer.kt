/*
 * Builds the Adjust SDK configuration and starts the SDK, sending its attribution and
 * deferred-deeplink callbacks to domain use cases. createAdjustConfig attaches both listeners to
 * the config. Each listener passes its data to a use case that it launches through
 * launchOnAppForTracking with the injected dispatcher provider. initialize then enables the
 * injected instance, starts the SDK with that config and registers a lifecycle tracker on the
 * application.
 */
package com.talviren.radio.talviren.android.application.initializers

import android.app.Application
import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.LogLevel
import com.talviren.domain.analytic.usecase.TrackOnAttributionChangedUseCase
import com.talviren.domain.utils.extension.launchOnAppForTracking
import com.talviren.domain.utils.CoroutineDispatcherProvider
import rh.SetDeferredDeeplinkUriUseCase
import ul.AdjustAttributionMapper
import javax.inject.Inject

class AdjustInitializer @Inject constructor(
    private val adjust: AdjustInstance,
    private val trackOnAttributionChangedUseCase: TrackOnAttributionChangedUseCase,
    private val setDeferredDeeplinkUriUseCase: SetDeferredDeeplinkUriUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {

    private fun Application.createAdjustConfig(
        adjustToken: String,
        isDebug: Boolean,
    ): AdjustConfig {
        // Setting isDebug to true selects the sandbox environment, and false selects production,
        // so debug traffic is kept apart from live data.
        val adjustEnv = getEnvironment(isDebug)
        return AdjustConfig(this, adjustToken, adjustEnv).apply {
            // Verbose logging is used in debug, and all SDK logging is suppressed otherwise.
            setLogLevel(getLogLevel(isDebug))
            setOnAttributionChangedListener { attribution -> onAttributionChanged(attribution) }
            setOnDeferredDeeplinkResponseListener { uri ->
                onDeeplinkResponse(uri)
            }
        }
    }

    private fun onAttributionChanged(attribution: AdjustAttribution) {
        launchOnAppForTracking(coroutineDispatcherProvider) {
            // The SDK attribution is mapped to the domain type before tracking, so the use case
            // does not depend on Adjust classes.
            trackOnAttributionChangedUseCase.exec(AdjustAttributionMapper.map(attribution))
        }
    }

    private fun onDeeplinkResponse(uri: Uri): Boolean {
        launchOnAppForTracking(coroutineDispatcherProvider) {
            setDeferredDeeplinkUriUseCase(uri.toString())
        }
        // returning false tells the SDK not to open the deeplink itself.
        return false
    }

    private fun getEnvironment(isDebug: Boolean) =
        if (isDebug) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION

    private fun getLogLevel(isDebug: Boolean) =
        if (isDebug) LogLevel.VERBOSE else LogLevel.SUPPRESS

    fun initialize(application: Application) {
        // Passing false for isDebug makes this config use the production environment with
        // suppressed logging.
        val config = application.createAdjustConfig("YOUR_ADJUST_APP_TOKEN", false)
        // The config already carries both listeners when initSdk runs, so attribution and
        // deeplink callbacks are set before the SDK starts.
        adjust.enable()
        Adjust.initSdk(config)
        // Registered after initSdk, so the SDK is configured before the first activity callback
        // arrives.
        application.registerActivityLifecycleCallbacks(AdjustLifecycleTracker())
    }
}
