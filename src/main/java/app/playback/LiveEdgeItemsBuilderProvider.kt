/*
 * Koin factory function that wraps the StreamWindowPolicy from the scope in a
 * LiveEdgeItemsBuilder; invoke just forwards to create.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveEdgeItemsBuilderProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Koin throws here if the scope has no StreamWindowPolicy.
        val volumeRepository = scope.get<StreamWindowPolicy>(StreamWindowPolicy::class, null, null)
        // ContentActionBuilderProvider consumes this instance together with PlaybackActionBuilder.
        return LiveEdgeItemsBuilder(volumeRepository)
    }
}
