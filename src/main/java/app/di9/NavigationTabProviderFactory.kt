/*
 * Creates NavigationTabProvider from one dependency whose type is inferred from its constructor
 * parameter and resolved in the scope.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.NavigationTabProvider

/**
 * Builds NavigationTabProvider from the scope; p2 parameters are never read.
 */
internal class NavigationTabProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = NavigationTabProvider(p1.get())
}
