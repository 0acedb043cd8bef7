package app.di9

import app.usecase.ActiveHighlightUseCase
import app.usecase.ApplyDownloadHighlightUseCase
import app.usecase.GetHighlightsUseCase
import app.usecase.GetLayoutHighlightUseCase

/**
 * Builds GetHighlightsUseCase from three resolved use cases; parameters are ignored.
 */
internal class DefinitionX : (Mi.a_2, Ji.a_2) -> GetHighlightsUseCase {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): GetHighlightsUseCase {
        // GetLayoutHighlightUseCase is also resolved by DefinitionU, so both depend on its
        // registration.
        return GetHighlightsUseCase(
            activeHighlightUseCase = factory.d(ActiveHighlightUseCase::class, null, null),
            applyDownloadHighlightUseCase = factory.d(ApplyDownloadHighlightUseCase::class, null, null),
            getLayoutHighlightUseCase = factory.d(GetLayoutHighlightUseCase::class, null, null),
        )
    }
}
