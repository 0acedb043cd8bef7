/*
 * Supplies ReportEventUseCase to Koin from the event repository and the logging Mapper.
 */
package app.playback

import domain.PlayerEventRepository
import logging.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ReportEventUseCase, which many other providers here depend on.
 */
class ReportEventUseCaseProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // It must not resolve anything that itself needs ReportEventUseCase, or resolution would
        // cycle.
        val useCase = scope.get<PlayerEventRepository>(PlayerEventRepository::class, null, null)
        // The class literal is the imported logging.Mapper, so that is the type the scope must
        // bind.
        val mapper = scope.get<Mapper>(Mapper::class, null, null)
        // useCase holds the PlayerEventRepository, which is passed before the mapper.
        return ReportEventUseCase(useCase, mapper)
    }
}
