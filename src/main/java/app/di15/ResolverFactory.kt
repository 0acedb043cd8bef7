package app.di15

import app.player.ui.RepositoryApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RepositoryApi with no dependencies and ignores the supplied parameters.
 */
class ResolverFactory : Function2<Scope, ParametersHolder, Any>{

    override fun invoke(factory: Scope, params: ParametersHolder): Any {

        // Returned as Any, so the registered type decides what callers can request.
        return RepositoryApi(

        )
    }
}
