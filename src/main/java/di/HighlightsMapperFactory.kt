/*
 * Builds a HighlightsMapper whose only dependency is a GetHighlightsUseCase, which is resolved
 * from the scope rather than constructed here.
 */
package di

import app.usecase.GetHighlightsUseCase
import app.usecase.HighlightsMapper

internal class HighlightsMapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, HighlightsMapper> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): HighlightsMapper =
      HighlightsMapper(scope.get<GetHighlightsUseCase>())
}
