/*
 * Supplies a new IconMapper on every call and needs nothing from the scope or the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.IconMapper

class BareFactory : Function2<Scope, ParametersHolder, IconMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): IconMapper = IconMapper()
}
