/*
 * Supplies QueueErrorReporter to Koin from the event reporter and the queue repository.
 */
package app.playback

import domain.PlayerQueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for QueueErrorReporter, wiring the event reporter to the player queue repository.
 */
class QueueErrorReporterProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Each lookup throws if its type is unbound, which stops creation before the constructor
        // runs.
        val reportEventUseCase = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        val playerQueueRepository = scope.get<PlayerQueueRepository>(PlayerQueueRepository::class, null, null)
        // The reporter comes first here, the reverse of the order in PlayerQueueReaderProvider.
        return QueueErrorReporter(reportEventUseCase, playerQueueRepository)
    }
}
