package di

import app.usecase.HighlightAppendFlowFactory
import app.usecase.HighlightAppendMapper

internal class HighlightAppendMapperFactory : Og.p<Mi.a_2, Ji.a_2, HighlightAppendMapper> {
  /**
   * HighlightAppendMapper takes HighlightAppendFlowFactory from the scope; the params argument is
   * never read here.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): HighlightAppendMapper =
      HighlightAppendMapper(scope.d(HighlightAppendFlowFactory::class, null, null))
}
