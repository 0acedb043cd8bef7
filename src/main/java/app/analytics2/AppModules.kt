/*
 * Declares the Koin module for analytics, with each entry a singleton whose constructor arguments
 * Koin resolves from the same graph.
 */
package app.analytics2

import adjust.AdjustEventSink
import analytics4.ClientConfig
import analytics4.HitSender
import analytics4.createKirby
import android.content.Context
import app.tracking.AdjustEventSender
import app.tracking.AuthService
import app.tracking.BatchSender
import app.tracking.BatchTrackerAdapter
import app.tracking.KirbyTracker
import app.tracking.TrackerRegistry
import adjust.AdjustAnalyticsTracker
import collections.flags.ConsentHeaders
import collections.flags.VendorsJsonBuilder
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Creates the HitSender for the config's tracking ID, and the builder block copies app name and
 * version from the injected config onto the config being built.
 */
private fun buildComponent(context: Context, config: ClientConfig): HitSender {
    return createKirby(context, config.trackingId) {
        applyClientSettings(config, this)
    }
}

/**
 * Copies only these two fields, so every other setting on target is left as it was.
 */
private fun applyClientSettings(source: ClientConfig, target: ClientConfig) {
    target.apply {
        appName = source.appName
        appVersion = source.appVersion
    }
}

@OptIn(ExperimentalEncodingApi::class)
fun createAppModule(): Module = module {
    singleOf(::buildComponent)
    // bind makes this one BatchSender singleton also resolvable as AuthService, and the next entry
    // serves AdjustEventSender as AdjustEventSink the same way.
    singleOf(::BatchSender) { bind<AuthService>() }
    singleOf(::AdjustEventSender) { bind<AdjustEventSink>() }
    // The trackers every analytics hit goes to, the Kirby one with its consent headers.
    single { ConsentHeaders(Base64.Default, VendorsJsonBuilder()) }
    singleOf(::KirbyTracker)
    singleOf(::BatchTrackerAdapter)
    singleOf(::AdjustAnalyticsTracker)
    // Requests for ItemSource<AnalyticsTracker> receive this same TrackerRegistry instance.
    singleOf(::TrackerRegistry) { bind<ItemSource<AnalyticsTracker>>() }
}
