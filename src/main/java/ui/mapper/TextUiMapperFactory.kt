/*
 * Koin definition function that returns a fresh TextUiMapper on every call, declared with the
 * concrete type so callers need no cast.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * TextUiMapper has no dependencies; this factory ignores scope and parameters.
 */
class TextUiMapperFactory : Function2<Scope, ParametersHolder, TextUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TextUiMapper = TextUiMapper()
}
