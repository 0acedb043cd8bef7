/*
 * Supplies LiveEdgeChecker to Koin, built on the scope's StreamWindowPolicy.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for LiveEdgeChecker, which depends only on StreamWindowPolicy.
 */
class LiveEdgeCheckerProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The same StreamWindowPolicy type is also resolved by PlaybackActionBuilderProvider and
        // PlaybackSpeedUseCaseProvider.
        val contentRepository = scope.get<StreamWindowPolicy>(StreamWindowPolicy::class, null, null)
        // PlaybackActionBuilderProvider passes this checker into PlaybackActionBuilder.
        return LiveEdgeChecker(contentRepository)
    }
}
