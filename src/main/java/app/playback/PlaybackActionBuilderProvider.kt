/*
 * Supplies PlaybackActionBuilder to Koin from LiveEdgeChecker and StreamWindowPolicy.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaybackActionBuilder; LiveEdgeChecker comes from LiveEdgeCheckerProvider.
 */
class PlaybackActionBuilderProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // monitor holds the LiveEdgeChecker and checker the StreamWindowPolicy. Resolving the
        // checker first already resolves StreamWindowPolicy through LiveEdgeCheckerProvider.
        val monitor = scope.get<LiveEdgeChecker>(LiveEdgeChecker::class, null, null)
        val checker = scope.get<StreamWindowPolicy>(StreamWindowPolicy::class, null, null)
        // Both arguments end up using StreamWindowPolicy: one directly and one through
        // LiveEdgeChecker.
        return PlaybackActionBuilder(monitor, checker)
    }
}
