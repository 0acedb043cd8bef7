/*
 * Internal Koin definition in which the dependency type is inferred from
 * ConsentCollectionUseCase's constructor, and the result is returned typed as Any.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ConsentCollectionUseCase

/**
 * Koin definition; the dependency is looked up in p1 when invoked.
 */
internal class ConsentCollectionUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = ConsentCollectionUseCase(p1.get())
}
