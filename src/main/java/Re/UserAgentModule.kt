package Re

import io.ktor.util.ContentEncoder
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import io.ktor.client.engine.android.Android
import network.client.AndroidUserAgentInfo
import network.client.DefaultUserAgentInfo

/**
 * Creates the dependency injection module for the user agent info source, the optional
 * client encoder and the HTTP client engine.
 */
fun createModule(): Module = module {
    // AndroidUserAgentInfo is exposed as DeviceInfoSource, the type UserAgentProvider takes as its info
    // source.
    factoryOf(::AndroidUserAgentInfo) {
        bind<DeviceInfoSource>()
    }

    // Binding this type lets HttpClientProvider pick it up as an optional encoder.
    factoryOf(::DefaultUserAgentInfo) {
        bind<ContentEncoder>()
    }

    factory {
        Android.create()
    }
}
