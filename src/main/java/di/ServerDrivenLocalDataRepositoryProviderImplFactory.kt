/*
 * Constructs a ServerDrivenLocalDataRepositoryProviderImpl with no arguments and reads neither
 * scope nor params; its declared result is the Impl class, not the
 * ServerDrivenLocalDataRepositoryProvider type that DslFactoryFactory requests.
 */
package di

import app.repository.ServerDrivenLocalDataRepositoryProviderImpl

internal class ServerDrivenLocalDataRepositoryProviderImplFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ServerDrivenLocalDataRepositoryProviderImpl> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ServerDrivenLocalDataRepositoryProviderImpl =
      ServerDrivenLocalDataRepositoryProviderImpl()
}
