package di

import repository.ClockRepository
import app.usecase.QueueUpdater

internal class QueueUpdaterFactory : Og.p<Mi.a_2, Ji.a_2, QueueUpdater> {
  /**
   * QueueUpdater gets its time from ClockRepository, not from time.Clock.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): QueueUpdater =
      QueueUpdater(scope.d(ClockRepository::class, null, null))
}
