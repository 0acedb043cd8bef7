/*
 * Koin definition function that binds ThemeUiMapper, ControlButtonUiMapper and ActionFactory by
 * named argument. Resolving ControlButtonUiMapper can itself trigger ControlButtonUiMapperFactory,
 * which looks up PlayerLabelMapper and a second ActionFactory from the same scope.
 */
package app.di15

import app.player.ui.ActionRowUiMapper
import app.player.ui.ControlButtonUiMapper
import app.player.ui.ThemeUiMapper
import app.ui.action.ActionFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ActionRowUiMapper from three scope lookups; resolution fails with a Koin exception if any type is
 * unregistered.
 */
class ActionRowUiMapperFactory : Function2<Scope, ParametersHolder, ActionRowUiMapper>{

    override fun invoke(factory: Scope, params: ParametersHolder): ActionRowUiMapper {

        return ActionRowUiMapper(

            themeUiMapper = factory.get<ThemeUiMapper>(),

            controlButtonUiMapper = factory.get<ControlButtonUiMapper>(),

            actionFactory = factory.get<ActionFactory>()
        )
    }
}
