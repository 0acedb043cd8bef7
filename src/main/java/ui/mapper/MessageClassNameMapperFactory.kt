/*
 * Koin definition function that produces a fresh MessageClassNameMapper per invocation; its return
 * type is concrete, so callers need no cast.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * MessageClassNameMapper has no constructor arguments; nothing is resolved from scope.
 */
class MessageClassNameMapperFactory : Function2<Scope, ParametersHolder, MessageClassNameMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MessageClassNameMapper =
    MessageClassNameMapper()
}
