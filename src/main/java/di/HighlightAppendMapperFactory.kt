/*
 * Builds a HighlightAppendMapper around a HighlightAppendFlowFactory taken from the scope, so that
 * factory needs its own Koin definition for this lookup to succeed.
 */
package di

import app.usecase.HighlightAppendFlowFactory
import app.usecase.HighlightAppendMapper

internal class HighlightAppendMapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, HighlightAppendMapper> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): HighlightAppendMapper =
      HighlightAppendMapper(scope.get<HighlightAppendFlowFactory>())
}
