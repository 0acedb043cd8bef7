/*
 * Registers three Koin singletons: a hit sender built from the client config, a batch tracker also
 * bound as HitBatchProcessor, and a UUID generator also bound as Labeled.
 */
package app.modules

import analytics4.ClientConfig
import analytics4.HitSender
import analytics4.createKirby
import android.content.Context
import app.analytics.BatchHitTracker
import app.analytics.UuidGenerator
import app.model.Labeled
import app.tracking2.HitBatchProcessor
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

fun trackingModule(): Module = module {
    singleOf(::buildMediaTracker)
    singleOf(::BatchHitTracker) { bind<HitBatchProcessor>() }
    singleOf(::UuidGenerator) { bind<Labeled>() }
}

/**
 * Creates the [HitSender] for the given [config].
 */
private fun buildMediaTracker(
    context: Context,
    config: ClientConfig
): HitSender = createKirby(context, config.endpoint) {
    configureOptions(config, this)
}

/**
 * Copies only the tracking id and app name from config onto receiver, the block's ClientConfig
 * receiver; its other fields are left as they are.
 */
private fun configureOptions(config: ClientConfig, receiver: ClientConfig) {
    receiver.trackingId = config.trackingId
    receiver.appName = config.appName
}
