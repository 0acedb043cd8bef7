/*
 * A plain constructor call with no arguments, so resolving it can't fail for lack of another
 * definition.
 */
package app.di10

import app.media2.ContentTypeRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new ContentTypeRegistry; it needs no dependencies from the scope.
 */
internal class ContentTypeRegistryFactory : (Scope, ParametersHolder) -> ContentTypeRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContentTypeRegistry()
}
