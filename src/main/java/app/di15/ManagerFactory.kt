package app.di15

import app.player.ui.OpenExternalContentHandler
import app.player.ui.PlaybackButtonUiMapper
import app.ui.action.ActionFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlaybackButtonUiMapper; shares its three dependency types with LoggerApi, so both rely on
 * the same registrations.
 */
class ManagerFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): Any {

        // PlayerLabelMapper comes from DefaultSingleFactory; ActionFactory and
        // OpenExternalContentHandler must be registered elsewhere.
        return PlaybackButtonUiMapper(
            provider = factory.get<OpenExternalContentHandler>(),
            mediaManager = factory.get<PlayerLabelMapper>(),
            actionFinder = factory.get<ActionFactory>()
        )
    }
}
