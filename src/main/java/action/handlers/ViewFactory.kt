package action.handlers

import app.usecase.ServerDrivenDataSaver
import di.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds a LocalDataUpdater over ServerDrivenDataSaver; it fails if the scope has no saver bound.
 */
public class ViewFactory : Function2<Scope, ParametersHolder, LocalDataUpdater> {
  public override fun invoke(factory: Scope, params: ParametersHolder): LocalDataUpdater {
    val serverDrivenDataSaver = factory.get<app.usecase.ServerDrivenDataSaver>()
    return LocalDataUpdater(serverDrivenDataSaver)
  }
}
