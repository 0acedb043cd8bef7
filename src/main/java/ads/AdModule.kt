/*
 * Registers single shared instances of AdEnvironmentId, AdRequestFetcher and AdUrlBuilder, built
 * from their constructors; AdRequestFetcher can also be resolved as AdFetcher.
 */
package ads

import advertising.AdEnvironmentId
import fetch.AdFetcher
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val adModule: Module = module {
    singleOf(::AdEnvironmentId)

    singleOf(::AdRequestFetcher) { bind<AdFetcher>() }

    singleOf(::AdUrlBuilder)
}
