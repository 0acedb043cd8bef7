/*
 * Koin definition typed to CardImageUiMapper, built from one dependency resolved in the calling
 * scope.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CardImageUiMapper; scope.get throws if its dependency type has no definition.
 */
class CardImageUiMapperFactory : Function2<Scope, ParametersHolder, CardImageUiMapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CardImageUiMapper =
    CardImageUiMapper(scope.get())
}
