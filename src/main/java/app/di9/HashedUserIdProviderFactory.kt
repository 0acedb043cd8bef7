/*
 * Creates HashedUserIdProvider on each lookup; the get call's type argument is inferred from the
 * constructor parameter.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.HashedUserIdProvider

/**
 * Builds HashedUserIdProvider from one dependency resolved in the given scope.
 */
internal class HashedUserIdProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = HashedUserIdProvider(p1.get())
}
