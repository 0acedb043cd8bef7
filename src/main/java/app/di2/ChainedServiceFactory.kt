/*
 * Koin definition for LogoMapper that fetches DslFactory, ActionMapper and PaintMapper from the
 * scope in that order and passes them to the constructor; the ParametersHolder argument is
 * ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ActionMapper
import app.mapper.LogoMapper
import app.mapper.PaintMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChainedServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dslFactory: DslFactory = scope.get()
        val actionMapper: ActionMapper = scope.get()
        val paintMapper: PaintMapper = scope.get()
        return LogoMapper(dslFactory, actionMapper, paintMapper)
    }
}
