/*
 * Koin definition that hands the scope's DslFactory to a new ItemHeightMapper as its modelsFactory
 * argument; the parameters holder is never read, and a missing DslFactory makes resolution throw.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.mapper.ItemHeightMapper

/**
 * Builds the ItemHeightMapper that CoreServicesFactory resolves. Its only dependency is
 * DslFactory.
 */
class ItemHeightMapperFactory : Function2<Scope, ParametersHolder, ItemHeightMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ItemHeightMapper =
        ItemHeightMapper(modelsFactory = scope.get<DslFactory>())
}
