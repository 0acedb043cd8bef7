/*
 * Koin definition function that passes the scope's PaintUiMapper, built by PaintUiMapperFactory,
 * as the paintUiMapper named argument of a new LogoUiMapper; parameters go unused.
 */
package app.di15

import app.player.ui.LogoUiMapper
import app.player.ui.PaintUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds LogoUiMapper; its background mapper comes from PaintUiMapper.
 */
class LogoUiMapperFactory : Function2<Scope, ParametersHolder, LogoUiMapper> {

    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): LogoUiMapper {

        return LogoUiMapper(
            paintUiMapper = factory.get<PaintUiMapper>()
        )
    }
}
