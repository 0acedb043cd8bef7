/*
 * Koin definition function that looks up ThemeUiMapper and ControlButtonUiMapper by type alone and
 * binds them by name; the same two types also feed ActionRowUiMapperFactory, so a change to either
 * definition reaches both mappers.
 */
package app.di15

import app.player.ui.ActionTitlesUiMapper
import app.player.ui.ControlButtonUiMapper
import app.player.ui.ThemeUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ActionTitlesUiMapper; it depends on ControlButtonUiMapper, which ControlButtonUiMapperFactory builds, so both definitions must
 * be registered.
 */
class ActionTitlesUiMapperFactory : Function2<Scope, ParametersHolder, ActionTitlesUiMapper>{

    override fun invoke(factory: Scope, params: ParametersHolder): ActionTitlesUiMapper {

        // The params holder is unused; callers cannot override these dependencies.
        return ActionTitlesUiMapper(

            themeUiMapper = factory.get<ThemeUiMapper>(),

            controlButtonUiMapper = factory.get<ControlButtonUiMapper>()
        )
    }
}
