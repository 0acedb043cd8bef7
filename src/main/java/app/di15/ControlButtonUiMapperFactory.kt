/*
 * Koin definition function that builds ControlButtonUiMapper from the scope's PlayerLabelMapper
 * and ActionFactory; its result is in turn resolved by ActionRowUiMapperFactory and
 * ActionTitlesUiMapperFactory.
 */
package app.di15

import app.player.ui.ControlButtonUiMapper
import app.ui.action.ActionFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ParserApi from PlayerLabelMapper and ActionFactory; nothing from the params holder is
 * read.
 */
class ControlButtonUiMapperFactory : Function2<Scope, ParametersHolder, ControlButtonUiMapper>{

    override fun invoke(factory: Scope, params: ParametersHolder): ControlButtonUiMapper {

        // Argument names bind by name, not position.
        return ControlButtonUiMapper(

            playerLabelMapper = factory.get<PlayerLabelMapper>(),

            actionFactory = factory.get<ActionFactory>()
        )
    }
}
