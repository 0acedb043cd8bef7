/*
 * Koin definition function building ThemeUiMapper from an empty constructor call;
 * ActionRowUiMapperFactory, ActionTitlesUiMapperFactory and PlaybackButtonUiMapperFactory each
 * resolve the type it returns.
 */
package app.di15

import app.player.ui.ThemeUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ThemeUiMapper without arguments; the player's mappers resolve it.
 */
class ThemeUiMapperFactory : Function2<Scope, ParametersHolder, ThemeUiMapper>{

    override fun invoke(factory: Scope, params: ParametersHolder): ThemeUiMapper {

        // Each invocation returns a new object; params are not used.
        return ThemeUiMapper(

        )
    }
}
