package di

import state.ServerDrivenLocalDataRepository
import app.usecase.ServerDrivenDataSaver

/**
 * ServerDrivenDataSaver takes only ServerDrivenLocalDataRepository from the scope; the params
 * argument is never read here.
 */
internal class ServerDrivenDataSaverFactory : Og.p<Mi.a_2, Ji.a_2, ServerDrivenDataSaver> {
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ServerDrivenDataSaver =
      ServerDrivenDataSaver(scope.d(ServerDrivenLocalDataRepository::class, null, null))
}
