package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import android.content.Context
import androidx.media3.datasource.cache.SimpleCache

/**
 * Delegates to createFileCache with the Context resolved from the scope.
 */
class SimpleCacheFactory : Function2<Scope, ParametersHolder, SimpleCache> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = createFileCache(
       scope.get<Context>(null, null)
   )
}
