/*
 * Koin definition producing a fresh RecentSearchHighlightUseCase from two scope lookups.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.RecentSearchHighlightUseCase

/**
 * Two dependencies come from p1; any unregistered type makes this invocation fail.
 */
internal class RecentSearchHighlightUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Nothing passed in p2 reaches the constructor, and both values come from p1.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        RecentSearchHighlightUseCase(p1.get(), p1.get())
}
