/*
 * Koin definition function that resolves ThemeUiMapper, PlayerLabelMapper and ActionFactory
 * unqualified. The argument names do not match the type names: the PlayerLabelMapper goes to
 * playerResourcesProvider and the ActionFactory to actionUiFactory, so renaming those constructor
 * parameters must be mirrored here.
 */
package app.di15

import app.player.ui.PlaybackButtonUiMapper
import app.player.ui.ThemeUiMapper
import app.ui.action.ActionFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlaybackButtonUiMapper; shares its three dependency types with LoggerApi, so both rely on
 * the same registrations.
 */
class PlaybackButtonUiMapperFactory : Function2<Scope, ParametersHolder, PlaybackButtonUiMapper> {

    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): PlaybackButtonUiMapper {

        // PlayerLabelMapper comes from PlayerLabelMapperFactory; ActionFactory and ThemeUiMapper must
        // be registered elsewhere.
        return PlaybackButtonUiMapper(
            themeUiMapper = factory.get<ThemeUiMapper>(),
            playerResourcesProvider = factory.get<PlayerLabelMapper>(),
            actionUiFactory = factory.get<ActionFactory>()
        )
    }
}
