/*
 * Builds an AodPlaylistUseCase with no dependencies; it reads neither scope nor params, and each
 * call constructs a new instance.
 */
package di

import app.usecase.AodPlaylistUseCase

internal class AodPlaylistUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AodPlaylistUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): AodPlaylistUseCase = AodPlaylistUseCase()
}
