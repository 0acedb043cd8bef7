/*
 * Supplies Koin with an ApplyDownloadHighlightUseCase whose single dependency, a
 * DownloadListLoader, is looked up in the calling scope; the parameters holder goes unused.
 */
package di

import app.usecase.ApplyDownloadHighlightUseCase
import app.usecase.DownloadListLoader

internal class ApplyDownloadHighlightUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    ApplyDownloadHighlightUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ApplyDownloadHighlightUseCase =
      ApplyDownloadHighlightUseCase(scope.get<DownloadListLoader>())
}
