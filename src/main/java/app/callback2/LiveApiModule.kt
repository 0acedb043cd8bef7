/*
 * Koin module for the live schedule stack: it pulls in the network module, creates a new clock,
 * request builder and mapper on each resolution, and keeps one shared TimedCache, repository, API
 * service and use case.
 */
package app.callback2

import app.environment.getNetworkModule
import app.nordenor.LiveApiService
import app.nordenor.LiveMapper
import app.nordenor.LiveRepository
import app.nordenor.LiveRequestBuilder
import app.nordenor.LiveScheduleUseCase
import kotlinx.datetime.Clock
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import timedcache.TimedCache

val liveApiModule = module {
    includes(getNetworkModule())

    factory<Clock> { Clock.System }

    factoryOf(::LiveRequestBuilder)

    factoryOf(::LiveMapper)

    single { TimedCache() }

    singleOf(::LiveRepository)
    // The API service instance is produced by the repository singleton
    singleOf(LiveRepository::createLiveApi)

    // The use case singleton is also resolvable as ResultCallback.
    singleOf(::LiveScheduleUseCase) { bind<ResultCallback>() }
}
