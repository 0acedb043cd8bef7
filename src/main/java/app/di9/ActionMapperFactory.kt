/*
 * Koin definition that builds an ActionMapper from the scope's PlayerInteractionRepository and
 * DslFactory, passed positionally in that order; the result is typed as Any and the parameters
 * holder is ignored.
 */
package app.di9

import app.builder.DslFactory
import app.repository.PlayerInteractionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ActionMapper

/**
 * Koin definition lambda for ActionMapper. Its DslFactory dependency must be registered in the
 * same scope.
 */
class ActionMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var index = scope.get<PlayerInteractionRepository>()
        var renderableFactory = scope.get<DslFactory>()
        return ActionMapper(index, renderableFactory)
    }
}
