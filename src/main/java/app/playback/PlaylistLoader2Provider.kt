/*
 * Supplies PlaylistLoader2 to Koin; the parameters are unused.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaylistLoader2 that pairs the scope's MediaLoader with the shared
 * ReportEventUseCase.
 */
class PlaylistLoader2Provider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Resolution fails at creation time if MediaLoader is not declared.
        val loader = scope.get<MediaLoader>(MediaLoader::class, null, null)
        // The reporter is looked up after the loader, so its absence only surfaces once
        // MediaLoader has resolved.
        val reporter = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        // The order is loader, then reporter, as the constructor takes them.
        return PlaylistLoader2(loader, reporter)
    }
}
