/*
 * Koin definition function returning a new PlayerLabelMapper from its no-argument constructor;
 * ControlButtonUiMapperFactory and PlaybackButtonUiMapperFactory both resolve the type it
 * produces.
 */
package app.di15

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlayerLabelMapper with no dependencies; several other factories here resolve it.
 */
class PlayerLabelMapperFactory : Function2<Scope, ParametersHolder, PlayerLabelMapper> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PlayerLabelMapper {

        return PlayerLabelMapper()
    }
}
