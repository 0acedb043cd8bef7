/*
 * Registers AdvertisingIdProvider as a singleton that can be resolved as AdIdSource, and pulls in
 * every definition from adModule.
 */
package ads

import advertising.AdIdSource
import advertising.AdvertisingIdProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val adProviderModule: Module = module {
    singleOf(::AdvertisingIdProvider) { bind<AdIdSource>() }

    includes(adModule)
}
