/*
 * Creates a new LocalDataUpdater on each call around the ServerDrivenDataSaver resolved by
 * explicit type; the scope decides whether that saver is shared between updaters.
 */
package action.handlers

import app.usecase.ServerDrivenDataSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a LocalDataUpdater over ServerDrivenDataSaver; it fails if the scope has no saver bound.
 */
public class LocalDataUpdaterFactory : Function2<Scope, ParametersHolder, LocalDataUpdater> {
  public override fun invoke(factory: Scope, params: ParametersHolder): LocalDataUpdater {
    val serverDrivenDataSaver = factory.get<app.usecase.ServerDrivenDataSaver>()
    return LocalDataUpdater(serverDrivenDataSaver)
  }
}
