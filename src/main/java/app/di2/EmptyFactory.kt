/*
 * Returns a new ListeningHistoryMapper, built with no arguments, on each call; the scope and the
 * parameters are both ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.ListeningHistoryMapper

class EmptyFactory : Function2<Scope, ParametersHolder, ListeningHistoryMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ListeningHistoryMapper =
        ListeningHistoryMapper()
}
