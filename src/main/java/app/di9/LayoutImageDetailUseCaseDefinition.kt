/*
 * Creates LayoutImageDetailUseCase around LocalLayoutImageDetailRepository; LayoutRouterDefinition
 * resolves it as the router's getImageDetailsUseCase.
 */
package app.di9

import app.repository.LocalLayoutImageDetailRepository
import app.usecase.LayoutImageDetailUseCase

/**
 * Builds LayoutImageDetailUseCase from a single resolved repository; parameters go unused.
 */
internal class LayoutImageDetailUseCaseDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LayoutImageDetailUseCase {
    /**
     * Because Features registers this as a factory, each LayoutRouter that is built owns a
     * distinct LayoutImageDetailUseCase.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LayoutImageDetailUseCase {
        // Resolution happens on every invoke, not once per definition.
        return LayoutImageDetailUseCase(
            localLayoutImageDetailRepository = factory.get<LocalLayoutImageDetailRepository>(),
        )
    }
}
