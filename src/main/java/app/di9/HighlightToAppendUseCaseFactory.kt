/*
 * Builds HighlightToAppendUseCase with one dependency resolved by the constructor's parameter
 * type; parameters go unused.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.HighlightToAppendUseCase

/**
 * Koin definition; the constructor argument is resolved by type from p1.
 */
internal class HighlightToAppendUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = HighlightToAppendUseCase(p1.get())
}
