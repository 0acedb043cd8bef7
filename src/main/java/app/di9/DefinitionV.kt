package app.di9

import repository.LocalLayoutImageDetailRepository
import app.usecase.LayoutImageDetailUseCase

/**
 * Builds LayoutImageDetailUseCase from a single resolved repository; parameters go unused.
 */
internal class DefinitionV : (Mi.a_2, Ji.a_2) -> LayoutImageDetailUseCase {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): LayoutImageDetailUseCase {
        // Resolution happens on every invoke, not once per definition.
        return LayoutImageDetailUseCase(
            localLayoutImageDetailRepository = factory.d(LocalLayoutImageDetailRepository::class, null, null),
        )
    }
}
