/*
 * Returns a new PaintUiMapper from its empty constructor without touching the scope, so
 * LogoUiMapperFactory's lookup of this type cannot fail on a nested dependency.
 */
package app.di15

import app.player.ui.PaintUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PaintUiMapper; used by LogoUiMapperFactory, so removing this breaks Adapter
 * resolution.
 */
class PaintUiMapperFactory : Function2<Scope, ParametersHolder, PaintUiMapper> {

    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): PaintUiMapper {

        // The params holder is ignored.
        return PaintUiMapper()
    }
}
