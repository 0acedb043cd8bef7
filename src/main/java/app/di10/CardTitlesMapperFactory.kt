/*
 * The type for scope.get comes from CardTitlesMapper's parameter, so exactly that type is looked
 * up, and it fails if absent.
 */
package app.di10

import app.metadata.mapper.CardTitlesMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a CardTitlesMapper from the scope's models factory.
 */
internal class CardTitlesMapperFactory : (Scope, ParametersHolder) -> CardTitlesMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CardTitlesMapper(
        modelsFactory = scope.get(),
    )
}
