/*
 * Resolves each dependency by type alone and binds it by name, so the constructor must keep the
 * names dslFactory, parametersMapper and serviceHolder. The ParametersHolder given to invoke is
 * unrelated to the ParametersMapper dependency and is never read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.mapper.ParametersMapper
import app.mapper.ServiceHolder
import app.mapper.ActionLayoutRequestMapper

/**
 * ActionLayoutRequestMapper needs DslFactory, ParametersMapper and ServiceHolder. It shares
 * ParametersMapper with HighlightRequestMapperFactory, but whether they get the same instance depends on how
 * ParametersMapper is registered.
 */
class ActionLayoutRequestMapperFactory : Function2<Scope, ParametersHolder, ActionLayoutRequestMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActionLayoutRequestMapper =
        ActionLayoutRequestMapper(
            dslFactory = scope.get<DslFactory>(),
            parametersMapper = scope.get<ParametersMapper>(),
            serviceHolder = scope.get<ServiceHolder>()
        )
}
