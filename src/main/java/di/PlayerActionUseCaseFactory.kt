package di

import repository.PlayerModifierRepository
import app.usecase.AodPlaylistUseCase
import app.usecase.PlayerActionUseCase

internal class PlayerActionUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, PlayerActionUseCase> {
  /**
   * Takes the player modifier repository and AodPlaylistUseCase. AodPlaylistUseCase comes from its
   * own factory, which needs no dependencies.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): PlayerActionUseCase =
      PlayerActionUseCase(scope.d(PlayerModifierRepository::class, null, null),
          scope.d(AodPlaylistUseCase::class, null, null))
}
