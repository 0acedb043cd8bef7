/*
 * Creates a SearchLayoutFactory whose only dependency is the DslFactory resolved from the scope;
 * the parameters go unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.content.SearchLayoutFactory

class ProviderSingleDefinition : Function2<Scope, ParametersHolder, SearchLayoutFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchLayoutFactory =
        SearchLayoutFactory(modelsFactory = scope.get<DslFactory>())
}
