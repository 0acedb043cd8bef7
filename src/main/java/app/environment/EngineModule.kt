/*
 * Koin module holding one shared Android HTTP engine and a new BrotliEncoder per lookup,
 * resolvable as LongProvider.
 */
package app.environment

import io.ktor.client.engine.HttpClientEngine
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun createEngineModule(): Module = module {
    single<HttpClientEngine> { io.ktor.client.engine.android.Android.create() }
    factoryOf(::BrotliEncoder) { bind<LongProvider>() }
}
