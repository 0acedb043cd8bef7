package di

import provider.ServerDrivenLocalDataRepositoryProviderImpl

internal class ServerDrivenLocalDataRepositoryProviderImplFactory :
    Og.p<Mi.a_2, Ji.a_2, ServerDrivenLocalDataRepositoryProviderImpl> {
  /**
   * Has no dependencies, so each call constructs a fresh instance without using the scope or
   * params.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ServerDrivenLocalDataRepositoryProviderImpl =
      ServerDrivenLocalDataRepositoryProviderImpl()
}
