/*
 * Builds the Koin module: it pulls in the network module, creates a new URL mapper, client factory
 * and parser on each request, and keeps one shared HlsStreamRepository.
 */
package di.module

import app.environment.getNetworkModule
import hls.playlist.PgmUrlMapper
import hls.playlist.PlaylistClientFactory
import hls.playlist.PlaylistParser
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

private val dataModule = module {
    includes(getNetworkModule())

    factoryOf<PgmUrlMapper>(::PgmUrlMapper)

    factoryOf(::PlaylistClientFactory)

    factoryOf<PlaylistParser>(::PlaylistParser)

    singleOf(::HlsStreamRepository)
}

val module
    get() = dataModule
