/*
 * Supplies the GetBookmarkCountUseCase factory registration with a new use case wrapped around the
 * scope's ContentListRepository.
 */
package app.di9

import app.repository.ContentListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.GetBookmarkCountUseCase

/**
 * Koin definition lambda that builds GetBookmarkCountUseCase from the scope's
 * ContentListRepository.
 */
class GetBookmarkCountUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Throws at lookup time if no ContentListRepository is registered.
        var contentListRepository = scope.get<ContentListRepository>()
        return GetBookmarkCountUseCase(contentListRepository)
    }
}
