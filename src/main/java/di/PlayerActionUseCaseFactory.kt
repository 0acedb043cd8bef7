/*
 * Builds a PlayerActionUseCase from PlayerModifierRepository and an AodPlaylistUseCase, both
 * resolved from the scope in that order; AodPlaylistUseCaseFactory builds that use case type with
 * no arguments.
 */
package di

import app.repository.PlayerModifierRepository
import app.usecase.AodPlaylistUseCase
import app.usecase.PlayerActionUseCase

internal class PlayerActionUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PlayerActionUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PlayerActionUseCase =
      PlayerActionUseCase(scope.get<PlayerModifierRepository>(),
          scope.get<AodPlaylistUseCase>())
}
