/*
 * It has no dependencies, so it needs no other definitions in the graph, and its result is typed
 * as Any.
 */
package app.di9

import app.builder.ConfigBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambda that returns a new ConfigBuilder on every call and ignores the scope and
 * parameters.
 */
class ConfigBuilderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ConfigBuilder()
}
