/*
 * Supplies HighlightAppendFlowFactory with a highlight-to-append repository, its own new
 * GetLayoutHighlightUseCase and a DslFactory, all resolved at invoke time.
 */
package app.di9

import app.builder.DslFactory
import app.repository.HighlightToAppendRepository
import app.usecase.GetLayoutHighlightUseCase
import app.usecase.HighlightAppendFlowFactory

/**
 * Factory for HighlightAppendFlowFactory; each dependency is resolved from the given factory by
 * class alone, with no qualifier or parameters.
 */
internal class HighlightAppendFlowFactoryDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> HighlightAppendFlowFactory {
    /**
     * Since GetLayoutHighlightUseCase is a factory registration, this instance never shares it
     * with GetHighlightsUseCase. Each get call runs GetLayoutHighlightUseCaseFactory and its three
     * lookups again.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): HighlightAppendFlowFactory {
        // The parameters argument is ignored, so every call builds the instance from resolved
        // dependencies only.
        return HighlightAppendFlowFactory(
            highlightToAppendRepository = factory.get<HighlightToAppendRepository>(),
            getHighlightUseCase = factory.get<GetLayoutHighlightUseCase>(),
            modelsFactory = factory.get<DslFactory>(),
        )
    }
}
