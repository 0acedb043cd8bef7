package di

import app.repository.LegacyDownloadRepository
import app.repository.DownloadMetadataRepository
import app.repository.DownloadStateRepository
import app.usecase.DownloadUseCase

internal class DownloadUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DownloadUseCase> {
  /**
   * Three positional arguments: legacy download repository, then metadata repository, then download
   * state. Swapping two arguments of compatible types would compile silently.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): DownloadUseCase =
      DownloadUseCase(scope.get<LegacyDownloadRepository>(),
          scope.get<DownloadMetadataRepository>(),
          scope.get<DownloadStateRepository>())
}
