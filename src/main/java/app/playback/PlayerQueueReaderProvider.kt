/*
 * Supplies PlayerQueueReader to Koin from the queue repository and the event reporter in the
 * scope.
 */
package app.playback

import domain.PlayerQueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerQueueReader; params are ignored, so every call resolves its dependencies
 * from the scope.
 */
class PlayerQueueReaderProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The repository is resolved before the reporter, so when both are missing, an unbound
        // repository is reported first.
        val repository = scope.get<PlayerQueueRepository>(PlayerQueueRepository::class, null, null)
        // ReportEventUseCaseProvider needs no queue types, so this lookup cannot cycle.
        val reportEventUseCase = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        // Argument order must match the PlayerQueueReader constructor: repository first, then the
        // reporter.
        return PlayerQueueReader(repository, reportEventUseCase)
    }
}
