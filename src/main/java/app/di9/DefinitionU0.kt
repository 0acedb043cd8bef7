package app.di9

import app.time.marks.ListeningEventFactory
import repository.LocalListeningHistoryRepository
import repository.ProgressUpdatesRepository
import app.usecase.ListeningHistorySync

/**
 * Builds ListeningHistorySync from three resolved dependencies; the supplied parameters are never
 * read.
 */
internal class DefinitionU0 : (Mi.a_2, Ji.a_2) -> ListeningHistorySync {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): ListeningHistorySync {
        // Each d call passes null for both trailing arguments, so lookup is by class only.
        return ListeningHistorySync(
            progressUpdatesRepository = factory.d(ProgressUpdatesRepository::class, null, null),
            localListeningHistoryRepository = factory.d(LocalListeningHistoryRepository::class, null, null),
            listeningEventFactory = factory.d(ListeningEventFactory::class, null, null),
        )
    }
}
