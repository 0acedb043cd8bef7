package di

import app.usecase.AodPlaylistUseCase

internal class AodPlaylistUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, AodPlaylistUseCase> {
  /**
   * Has no dependencies, so the scope and params are both unused.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): AodPlaylistUseCase = AodPlaylistUseCase()
}
