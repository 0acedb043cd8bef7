package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import android.content.Context

/**
 * Delegates to createFileStore with the Context resolved from the scope.
 */
class ContextProviderFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createFileStore(
       scope.get<Context>(null, null)
   )
}
