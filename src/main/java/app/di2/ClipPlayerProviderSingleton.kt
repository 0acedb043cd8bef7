/*
 * Koin definition function for ClipPlayerProvider; invoke forwards to create, and the module casts
 * the Any result at registration.
 */
package app.di2

import app.content.ClipPlayerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ClipPlayerProvider, which needs nothing from the scope.
 */
class ClipPlayerProviderSingleton : Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope and parameters are passed on but never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * Returns a new instance per call; reuse depends only on how this is registered.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        return ClipPlayerProvider()
    }
}
