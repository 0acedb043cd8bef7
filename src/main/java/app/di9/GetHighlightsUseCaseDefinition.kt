/*
 * Assembles GetHighlightsUseCase from three use cases that Features registers as factories, so
 * every call builds all three afresh.
 */
package app.di9

import app.usecase.ActiveHighlightUseCase
import app.usecase.ApplyDownloadHighlightUseCase
import app.usecase.GetHighlightsUseCase
import app.usecase.GetLayoutHighlightUseCase

/**
 * Builds GetHighlightsUseCase from three resolved use cases; parameters are ignored.
 */
internal class GetHighlightsUseCaseDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetHighlightsUseCase {
    /**
     * Constructor parameter names differ from the resolved class names; for example,
     * ActiveHighlightUseCase fills getStaleHighlightInfoUseCase. When editing, match each argument
     * by the get type argument, not by its name.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetHighlightsUseCase {
        // GetLayoutHighlightUseCase is also resolved by HighlightAppendFlowFactoryDefinition, so both depend on its
        // registration.
        return GetHighlightsUseCase(
            getStaleHighlightInfoUseCase = factory.get<ActiveHighlightUseCase>(),
            consolidateHighlightBuilderUseCase = factory.get<ApplyDownloadHighlightUseCase>(),
            getHighlightUseCase = factory.get<GetLayoutHighlightUseCase>(),
        )
    }
}
