/*
 * Builds a single Koin module that includes the HTTP client module and registers the URL resolver,
 * API factory and repository, exposed through getModule for startup code.
 */
package norrotix

import app.mode.ApiUrlResolver
import app.mode.ZenretoApiFactory
import Re.module as httpClientModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import zenreto.ZenretoRepository
import zenreto.ZenretoService

private val module = module {
    defineModule(this)
}

fun getModule(): Module = module

private fun defineModule(module: Module) {
    module.includes(httpClientModule)
    // factoryOf creates a fresh ApiUrlResolver on each lookup, while the singleOf entries below
    // keep one shared instance.
    module.factoryOf(::ApiUrlResolver)
    module.singleOf(::ZenretoApiFactory)
    // The one repository instance also resolves as ZenretoService.
    module.singleOf(::ZenretoRepository) {
        bind<ZenretoService>()
    }
}
