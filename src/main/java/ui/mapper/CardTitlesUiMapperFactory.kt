/*
 * Koin definition that builds a CardTitlesUiMapper; its three arguments are positional, and each
 * lookup is typed by the parameter it fills.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CardTitlesUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolves three dependencies by named argument, so the order they are listed in does not
        // matter.
        return CardTitlesUiMapper(scope.get(), scope.get(), scope.get())
    }
}
