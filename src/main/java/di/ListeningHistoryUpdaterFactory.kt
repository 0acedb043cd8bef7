package di

import repository.LocalListeningHistoryRepository
import app.usecase.ListeningHistoryUpdater

/**
 * ListeningHistoryUpdater writes through LocalListeningHistoryRepository from the scope; the
 * params argument is never read.
 */
internal class ListeningHistoryUpdaterFactory : Og.p<Mi.a_2, Ji.a_2, ListeningHistoryUpdater> {
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ListeningHistoryUpdater =
      ListeningHistoryUpdater(scope.d(LocalListeningHistoryRepository::class, null, null))
}
