/*
 * Koin definition function that builds MessageUiMapper from eight positional lookups, evaluated
 * left to right in constructor order; each call produces a new mapper, and runtime parameters are
 * ignored.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Eight dependencies resolved by inferred type; one undefined type makes the whole construction
 * throw.
 */
class MessageUiMapperFactory : Function2<Scope, ParametersHolder, MessageUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MessageUiMapper =
    MessageUiMapper(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get()
    )
}
