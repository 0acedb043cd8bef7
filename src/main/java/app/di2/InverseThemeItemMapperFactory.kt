/*
 * Koin definition for InverseThemeItemMapper that reads nothing from the scope; whether callers
 * share one instance depends only on how the module registers it, since single caches the result
 * and factory calls this again.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.InverseThemeItemMapper

/**
 * InverseThemeItemMapper has no dependencies, so each invocation creates a new instance, and the
 * params holder is ignored.
 */
class InverseThemeItemMapperFactory : Function2<Scope, ParametersHolder, InverseThemeItemMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): InverseThemeItemMapper =
        InverseThemeItemMapper()
}
