/*
 * Produces a HeaderFactory from the scope's DslFactory and AccessibilityLabels.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.content.HeaderFactory
import app.mapper.AccessibilityLabels

class DataSourceSingleDefinition : Function2<Scope, ParametersHolder, HeaderFactory> {
    /**
     * AccessibilityLabels is passed under the name dataStrings; ValidatorSingle injects the same
     * type into RecentSearchActionHandler.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HeaderFactory = HeaderFactory(
        modelsFactory = scope.get<DslFactory>(),
        dataStrings = scope.get<AccessibilityLabels>()
    )
}
