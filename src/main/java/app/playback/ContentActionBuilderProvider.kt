/*
 * Koin factory that builds ContentActionBuilder from the scope's PlaybackActionBuilder and
 * LiveEdgeItemsBuilder.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ContentActionBuilder, joining the action builder and the live-edge items
 * builder.
 */
class ContentActionBuilderProvider : (Scope, ParametersHolder) -> Any {
    /**
     * Returns Any, which AppModule casts to ContentActionBuilder. Both dependencies are factories
     * there, so each call gets new instances of them.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val handler = scope.get<PlaybackActionBuilder>(PlaybackActionBuilder::class, null, null)
        val builder = scope.get<LiveEdgeItemsBuilder>(LiveEdgeItemsBuilder::class, null, null)
        // The argument order is action builder, then items builder, as the constructor expects.
        return ContentActionBuilder(handler, builder)
    }
}
