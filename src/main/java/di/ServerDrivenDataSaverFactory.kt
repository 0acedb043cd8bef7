/*
 * Creates a ServerDrivenDataSaver over a ServerDrivenLocalDataRepository resolved from the scope;
 * DslFactoryFactory resolves the separate provider type, ServerDrivenLocalDataRepositoryProvider,
 * instead.
 */
package di

import app.repository.ServerDrivenLocalDataRepository
import app.usecase.ServerDrivenDataSaver

internal class ServerDrivenDataSaverFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ServerDrivenDataSaver> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ServerDrivenDataSaver =
      ServerDrivenDataSaver(scope.get<ServerDrivenLocalDataRepository>())
}
