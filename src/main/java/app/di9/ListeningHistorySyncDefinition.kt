/*
 * Wires ListeningHistorySync to progress updates, local listening history and a
 * ListeningEventFactory passed as progressUpdateToListeningMapper, all resolved fresh on each
 * lookup.
 */
package app.di9

import app.time.marks.ListeningEventFactory
import app.repository.LocalListeningHistoryRepository
import app.repository.ProgressUpdatesRepository
import app.usecase.ListeningHistorySync

/**
 * Builds ListeningHistorySync from three resolved dependencies; the supplied parameters are never
 * read.
 */
internal class ListeningHistorySyncDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ListeningHistorySync {
    /**
     * The ListeningEventFactory here comes from ListeningEventFactoryDefinition, so building each
     * ListeningHistorySync also triggers a Clock lookup.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ListeningHistorySync {
        // Each d call passes null for both trailing arguments, so lookup is by class only.
        return ListeningHistorySync(
            progressUpdatesRepository = factory.get<ProgressUpdatesRepository>(),
            localListeningHistoryRepository = factory.get<LocalListeningHistoryRepository>(),
            progressUpdateToListeningMapper = factory.get<ListeningEventFactory>(),
        )
    }
}
