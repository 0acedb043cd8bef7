package di

import app.usecase.ApplyDownloadHighlightUseCase
import app.usecase.DownloadListLoader

internal class ApplyDownloadHighlightUseCaseFactory : Og.p<Mi.a_2, Ji.a_2,
    ApplyDownloadHighlightUseCase> {
  /**
   * Depends on DownloadListLoader, which is another use case, not a repository. The params
   * argument is never read.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ApplyDownloadHighlightUseCase =
      ApplyDownloadHighlightUseCase(scope.d(DownloadListLoader::class, null, null))
}
