/*
 * Koin definition producing a ButtonSectionMapper. It resolves DslFactory, ButtonMapper and
 * LogoMapper from the scope by their declared local types, so a missing definition for any of them
 * throws before anything is constructed.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ButtonMapper
import app.mapper.ButtonSectionMapper
import app.mapper.LogoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BoundFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dslFactory: DslFactory = scope.get()
        val buttonMapper: ButtonMapper = scope.get()
        val logoMapper: LogoMapper = scope.get()
        return ButtonSectionMapper(dslFactory, buttonMapper, logoMapper)
    }
}
