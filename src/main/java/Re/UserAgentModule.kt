package Re

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import Se.AndroidUserAgentInfo
import Se.DefaultUserAgentInfo

/**
 * Creates the dependency injection module for the user agent info source, the optional
 * client encoder and the HTTP client engine.
 */
fun createModule(): Module = module {
    // AndroidUserAgentInfo is exposed as CheckBox, the type UserAgentProvider takes as its info
    // source.
    factoryOf(::AndroidUserAgentInfo) {
        bind<CheckBox>()
    }

    // Binding this type lets HttpClientProvider pick it up as an optional encoder.
    factoryOf(::DefaultUserAgentInfo) {
        bind<ClearUserContentListUseCase>()
    }

    factory {
        Df.a_2.create()
    }
}
