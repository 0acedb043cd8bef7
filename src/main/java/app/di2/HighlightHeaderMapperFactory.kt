/*
 * Koin definition producing a HighlightHeaderMapper whose only dependency, a ButtonMapper, is
 * looked up by type in the resolving scope; the parameters holder is ignored, and a missing
 * ButtonMapper makes resolution throw.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.highlight.HighlightHeaderMapper
import app.mapper.ButtonMapper

/**
 * Resolves ButtonMapper from the scope. HighlightHeaderMapper is in turn a dependency of
 * CoreServicesFactory.
 */
class HighlightHeaderMapperFactory : Function2<Scope, ParametersHolder, HighlightHeaderMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): HighlightHeaderMapper =
        HighlightHeaderMapper(buttonMapper = scope.get<ButtonMapper>())
}
