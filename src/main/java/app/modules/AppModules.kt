package app.modules

import analytics.ClickHitMapper
import analytics3.AnalyticsListener
import analytics3.KirbyClickTracker
import analytics3.KirbyMediaHitMapper
import analytics3.KirbyMediaTracker
import app.analytics.CoroutineLauncher
import app.analytics.HitBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import kotlinx.datetime.Clock
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import playback.state.PlaybackInfoProvider
import playback.state.PlaybackStateReducer
import app.tracking2.HitListener
import app.player.analytics.MediaHitTracker
import player.analytics.CompositeTrackerProvider
import player.analytics.PlayerAnalyticsMapper

val appModule: Module = module { createModule() }

private fun Module.createModule(): Unit {
    factory<PlayerAnalyticsMapper> {
        PlayerAnalyticsMapper()
    }

    // Bindings from trackingModule are resolved alongside these, which supplies the dependencies
    // that get() calls do not define here.
    includes(trackingModule())

    factory<KirbyMediaHitMapper> {
        KirbyMediaHitMapper(get(), get())
    }

    factory<analytics3.ClickHitMapper> {
        analytics3.ClickHitMapper()
    }

    factory<HitBuilder> {
        HitBuilder()
    }

    factory<PlaybackInfoProvider> {
        PlaybackInfoProvider(get(),get(),get())
    }

    factory<PlaybackStateReducer> {
        PlaybackStateReducer(get())
    }

    // KirbyMediaTracker and HitListener are both bound to MediaHitTracker, so resolving that
    // type without a qualifier is ambiguous between them.
    singleOf(::KirbyMediaTracker) {
        bind<MediaHitTracker>()
    }

    singleOf(::HitListener) {
        bind<MediaHitTracker>()
    }

    singleOf(::CompositeTrackerProvider) {
        bind<TrackerProvider>()
    }

    singleOf<ClickHitMapper>(::ClickHitMapper)

    singleOf(::KirbyClickTracker) {
        bind<AnalyticsListener>()
    }

    // A single Clock binding lets tests swap in a fixed clock for every consumer.
    single<Clock> {
        Clock.System
    }

    // Each launcher gets its own scope on the default dispatcher
    factory<CoroutineLauncher> {
        // The SupervisorJob keeps one failed child coroutine from cancelling the other coroutines
        // launched through the same scope.
        CoroutineLauncher(CoroutineScope(Dispatchers.Default) + SupervisorJob())
    }

    // Each resolution builds a new use case with a fresh CoroutineLauncher, so launched work is
    // not shared between instances.
    factory<MediaTracker>() {
        MediaTracker(get<TrackerProvider>(), get<PlaybackStateReducer>(), get<Clock>(), get<CoroutineLauncher>(), get<PlaybackInfoProvider>())
    }

    factory<Monitor>() {
        Monitor(get<ClickHitMapper>(), get<AnalyticsListener>())
    }
}
