/*
 * Koin definition function that resolves DslFactory from the scope and hands it to AnalyticsMapper
 * under the parameter name modelsFactory.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.mapper.AnalyticsMapper

/**
 * AnalyticsMapper depends only on DslFactory, and the params holder is unused.
 */
class AnalyticsMapperFactory : Function2<Scope, ParametersHolder, AnalyticsMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsMapper =
        AnalyticsMapper(modelsFactory = scope.get<DslFactory>())
}
