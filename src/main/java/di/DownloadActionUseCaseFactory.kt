/*
 * Builds a DownloadActionUseCase from two scope lookups, DownloadRepository first and
 * DownloadMetadataRepository second, passed positionally in that order; the parameters holder is
 * never consulted.
 */
package di

import app.repository.DownloadMetadataRepository
import app.repository.DownloadRepository
import app.usecase.DownloadActionUseCase

internal class DownloadActionUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DownloadActionUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): DownloadActionUseCase =
      DownloadActionUseCase(scope.get<DownloadRepository>(),
          scope.get<DownloadMetadataRepository>())
}
