/*
 * Builds a ContentListLoader from the ContentListRepository bound in the Koin scope; the
 * parameters holder is never read.
 */
package app.playback

import domain.ContentListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ContentListLoader over ContentListRepository, from the player
 * domain.
 */
class ContentListLoaderProvider : (Scope, ParametersHolder) -> Any {
    /**
     * Invoke only forwards to create, so calling either gives the same result.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Throws if ContentListRepository is not bound in this scope.
        val registry = scope.get<ContentListRepository>(ContentListRepository::class, null, null)
        return ContentListLoader(registry)
    }
}
