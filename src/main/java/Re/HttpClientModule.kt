package Re

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import io.ktor.client.engine.cio.CIO
import io.ktor.util.ContentEncoder

/**
 * Dependency injection module for the Ktor HttpClient.
 *
 * This module defines beans for:
 * * [io.ktor.client.engine.HttpClientEngine]: the CIO engine.
 * * [UserAgentProvider]: Provider for formatted User-Agent strings.
 * * [HttpClientProvider]: Combines the user agent provider and the optional encoder into a final client.
 *
 * It also includes the module from [createModule].
 */
val module = module {
    factory {
        CIO.create()
    }

    // The included module supplies the DeviceInfoSource and ContentEncoder bindings that the
    // factories below resolve.
    includes(createModule())

    factoryOf(::UserAgentProvider)

    // getOrNull leaves plugin null when nothing is bound. No engine is passed here, so the default
    // engine is used.
    factory {
        HttpClientProvider(
            userAgentProvider = get<UserAgentProvider>(),
            plugin = getOrNull<ContentEncoder>(),
        )
    }
}
