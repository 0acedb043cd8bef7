/*
 * Returns a new ResultMapper from its no-argument constructor; the scope and the parameters are
 * never read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.ResultMapper

class ResultFactory : Function2<Scope, ParametersHolder, ResultMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResultMapper = ResultMapper()
}
