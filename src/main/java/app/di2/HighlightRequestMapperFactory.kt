/*
 * Koin definition that creates a HighlightRequestMapper from a DslFactory and a ParametersMapper,
 * each looked up by type in the resolving scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.highlight.HighlightRequestMapper
import app.mapper.ParametersMapper

/**
 * Builds the HighlightRequestMapper that CoreServicesFactory resolves. DslFactory and
 * ParametersMapper must be registered in the same graph.
 */
class HighlightRequestMapperFactory : Function2<Scope, ParametersHolder, HighlightRequestMapper> {
    /**
     * The parameters holder is not read, so injection-time parameters cannot replace either
     * dependency, and a missing definition makes get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HighlightRequestMapper =
        HighlightRequestMapper(
            dslFactory = scope.get<DslFactory>(),
            parametersMapper = scope.get<ParametersMapper>()
        )
}
