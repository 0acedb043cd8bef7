package di

import app.repository.QueueRepository
import app.usecase.QueueUpdater

internal class QueueUpdaterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, QueueUpdater> {
  /**
   * QueueUpdater gets the player's queue calls from the scope.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): QueueUpdater =
      QueueUpdater(scope.get<QueueRepository>())
}
