/*
 * Koin definition whose invoke forwards to create, which takes AppCoroutineScope from the scope
 * and hands it to a new FilterStore; the parameters holder is never read.
 */
package app.di2

import app.content.FilterStore
import app.startup.AppCoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for FilterStore, bound to the application-wide coroutine scope.
 */
class FilterStoreSingleton : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * Uses ApplicationScope instead of a caller scope, so FilterStore's work is not tied to
     * callers.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The declared variable type is what the type-inferred get resolves against, and get
        // throws if AppCoroutineScope is unregistered.
        val coroutineScope: AppCoroutineScope = scope.get()
        return FilterStore(coroutineScope)
    }
}
