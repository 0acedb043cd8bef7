/*
 * Koin factory that builds AdjustSpeedSafelyUseCase from the scope's speed use case and event
 * reporter.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AdjustSpeedSafelyUseCase, which wraps PlaybackSpeedUseCase from PlaybackSpeedUseCaseProvider.
 */
class AdjustSpeedSafelyUseCaseProvider : (Scope, ParametersHolder) -> Any {
    /**
     * Returns Any, so the binding in AppModule casts the result to AdjustSpeedSafelyUseCase.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Both lookups pass no qualifier and no parameters, so each resolves the default binding
        // for its type.
        val repository = scope.get<PlaybackSpeedUseCase>(PlaybackSpeedUseCase::class, null, null)
        val reporter = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        // The speed use case comes first and the reporter second.
        return AdjustSpeedSafelyUseCase(repository, reporter)
    }
}
