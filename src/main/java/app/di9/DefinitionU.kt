package app.di9

import app.builder.DslFactory
import repository.HighlightToAppendRepository
import app.usecase.GetLayoutHighlightUseCase
import app.usecase.HighlightAppendFlowFactory

/**
 * Factory for HighlightAppendFlowFactory; each dependency is resolved from the given factory by
 * class alone, with no qualifier or parameters.
 */
internal class DefinitionU : (Mi.a_2, Ji.a_2) -> HighlightAppendFlowFactory {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): HighlightAppendFlowFactory {
        // The parameters argument is ignored, so every call builds the instance from resolved
        // dependencies only.
        return HighlightAppendFlowFactory(
            highlightToAppendRepository = factory.d(HighlightToAppendRepository::class, null, null),
            getLayoutHighlightUseCase = factory.d(GetLayoutHighlightUseCase::class, null, null),
            dslFactory = factory.d(DslFactory::class, null, null),
        )
    }
}
