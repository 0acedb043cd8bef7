/*
 * Koin module adding the engine module and a HttpClientFactory whose encoder may be absent.
 */
package app.environment

import org.koin.core.module.Module
import org.koin.dsl.module

private val networkModule = module {
    includes(createEngineModule())
    factory { HttpClientFactory(get(), getOrNull()) }
}

fun getNetworkModule(): Module = networkModule
