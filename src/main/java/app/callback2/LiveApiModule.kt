package app.callback2

import app.environment.networkModule
import app.live.LiveApiService
import app.live.LiveMapper
import app.live.LiveRepository
import app.live.LiveRequestBuilder
import app.live.LiveScheduleUseCase
import kotlinx.datetime.Clock
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import timedcache.TimedCache

val liveApiModule = module {
    includes(networkModule)

    // Clock is bound to the system clock.
    factory<Clock> { Clock.System }

    factoryOf(::LiveRequestBuilder)

    factoryOf(::LiveMapper)

    // One shared TimedCache for the whole module.
    single { TimedCache() }

    singleOf(::LiveRepository)
    // The API service instance is produced by the repository singleton
    singleOf(LiveRepository::createApiService)

    singleOf(::LiveScheduleUseCase) { bind<LiveGetScheduleUseCase>() }
}
