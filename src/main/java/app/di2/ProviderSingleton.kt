/*
 * Koin definition that resolves a DataStoreFactory from the scope and passes it to a new
 * AppStartCounter; the parameters holder is ignored.
 */
package app.di2

import app.content.AppStartCounter
import app.prefs.DataStoreFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderSingleton : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        val dataStoreFactory: DataStoreFactory = scope.get()
        return AppStartCounter(dataStoreFactory)
    }
}
