/*
 * Supplies PlayerEventFlow to Koin from the scope's PlayerEventRepository alone.
 */
package app.playback

import domain.PlayerEventRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerEventFlow. It shares AppendHighlightInfoHandler with ReportEventUseCase.
 */
class PlayerEventFlowProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // useCase holds the PlayerEventRepository, the same type ReportEventUseCaseProvider
        // resolves for the event reporter.
        val useCase = scope.get<PlayerEventRepository>(PlayerEventRepository::class, null, null)
        // No mapper is passed here, unlike in ReportEventUseCaseProvider.
        return PlayerEventFlow(useCase)
    }
}
