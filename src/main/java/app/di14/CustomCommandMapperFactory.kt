/*
 * Supplies the CustomCommandMapper that CustomCommandFlowProviderFactory resolves as its second
 * argument; the constructor takes nothing, so this lookup cannot fail on a nested dependency.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.mediasession.CustomCommandMapper

/**
 * Builds a CustomCommandMapper with no dependencies; parameters are ignored.
 */
class CustomCommandMapperFactory : Function2<Scope, ParametersHolder, CustomCommandMapper> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = CustomCommandMapper()
}
