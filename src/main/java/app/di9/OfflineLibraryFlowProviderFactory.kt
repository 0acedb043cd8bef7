/*
 * Koin definition that wraps the scope's single matching dependency in a new
 * OfflineLibraryFlowProvider on every call.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.OfflineLibraryFlowProvider

/**
 * Builds OfflineLibraryFlowProvider; its dependency must be resolvable in the given scope.
 */
internal class OfflineLibraryFlowProviderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The p2 parameters are not read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = OfflineLibraryFlowProvider(p1.get())
}
