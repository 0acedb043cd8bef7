package di

import repository.DownloadMetadataFieldRepository
import repository.DownloadMetadataRepository
import state.DownloadStateRepository
import app.usecase.DownloadUseCase

internal class DownloadUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, DownloadUseCase> {
  /**
   * Three positional arguments: metadata field repository, then metadata repository, then download
   * state. Swapping two arguments of compatible types would compile silently.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): DownloadUseCase =
      DownloadUseCase(scope.d(DownloadMetadataFieldRepository::class, null, null),
          scope.d(DownloadMetadataRepository::class, null, null),
          scope.d(DownloadStateRepository::class, null, null))
}
