/*
 * Koin definition that builds a ButtonTrayMapper from a DslFactory and a ButtonMapper, both
 * resolved from the scope by their declared types; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ButtonMapper
import app.mapper.ButtonTrayMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dslFactory: DslFactory = scope.get()
        val buttonMapper: ButtonMapper = scope.get()
        return ButtonTrayMapper(dslFactory, buttonMapper)
    }
}
