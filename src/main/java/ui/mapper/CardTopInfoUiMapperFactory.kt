/*
 * Koin definition that builds a CardTopInfoUiMapper from four scope lookups typed by the
 * constructor parameters; the parameters go unused and the result is Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CardTopInfoUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Four dependencies resolved from the scope; the button mapper in turn needs the content
        // and action mappers.
        return CardTopInfoUiMapper(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
