/*
 * Koin definition that creates a SessionHolder from the DslFactory found in the scope; the
 * ParametersHolder argument is never read.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.SessionHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SessionHolderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dslFactory: DslFactory = scope.get()
        return SessionHolder(dslFactory)
    }
}
