/*
 * Koin definition that constructs ContentListModifierUseCase from the
 * ContentListModifierRepository resolved in the scope; that is the only type looked up, and the
 * parameters holder is ignored.
 */
package app.di9

import app.repository.ContentListModifierRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ContentListModifierUseCase

/**
 * Koin definition lambda that builds ContentListModifierUseCase from an ActionResultMessagePusher.
 */
class ContentListModifierUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var modifier = scope.get<ContentListModifierRepository>()
        return ContentListModifierUseCase(modifier)
    }
}
