package di

import repository.DownloadMetadataRepository
import repository.DownloadRepository
import usecase.DownloadActionUseCase

internal class DownloadActionUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, DownloadActionUseCase> {
  /**
   * The constructor takes the download repository first and the metadata repository second. Keep
   * this order when editing.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): DownloadActionUseCase =
      DownloadActionUseCase(scope.d(DownloadRepository::class, null, null),
          scope.d(DownloadMetadataRepository::class, null, null))
}
