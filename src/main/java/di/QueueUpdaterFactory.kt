package di

import repository.ClockRepository
import app.usecase.QueueUpdater

internal class QueueUpdaterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, QueueUpdater> {
  /**
   * QueueUpdater gets its time from ClockRepository, not from time.Clock.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): QueueUpdater =
      QueueUpdater(scope.get<ClockRepository>())
}
