package di

import app.usecase.GetHighlightsUseCase
import app.usecase.HighlightsMapper

/**
 * Builds a new HighlightsMapper from the scope on each call; params is never read.
 */
internal class HighlightsMapperFactory : Og.p<Mi.a_2, Ji.a_2, HighlightsMapper> {
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): HighlightsMapper =
      HighlightsMapper(scope.d(GetHighlightsUseCase::class, null, null))
}
