/*
 * Koin definition that constructs ActiveHighlightUseCase with one dependency whose type Kotlin
 * infers from the constructor parameter, so get resolves whatever type that parameter declares.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ActiveHighlightUseCase

/**
 * Koin definition lambda that builds ActiveHighlightUseCase from the scope's
 * GetImageDetailsUseCase.
 */
class ActiveHighlightUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ActiveHighlightUseCase(scope.get())
    }
}
