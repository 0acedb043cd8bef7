package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Wraps whatever card image mapper is bound in the scope; the parameters are never read.
        return CardImageUiMapper2(
            scope.get()
        )
    }
}
