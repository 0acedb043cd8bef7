/*
 * Registers ResourceUriResolver as a factory, so every lookup gets a new instance, resolvable by
 * its own type and as ResourceResolver.
 */
package app.layout4

import app.presentation.mapper.ResourceResolver
import app.presentation.mapper.ResourceUriResolver
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val contextModule = module {

    factoryOf(::ResourceUriResolver) { bind<ResourceResolver>() }

}
