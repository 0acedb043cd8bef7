package app.di15

import app.player.ui.LoggerApi
import app.player.ui.OpenExternalContentHandler
import app.ui.action.ActionFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds LoggerApi from three scope lookups; resolution fails with a Koin exception if any type is
 * unregistered.
 */
class WorkflowServiceFactory : Function2<Scope, ParametersHolder, Any>{

    override fun invoke(factory: Scope, params: ParametersHolder): Any {

        // PlayerLabelMapper resolves from this package, so that definition must be in the same
        // module graph.
        return LoggerApi(

            query = factory.get<OpenExternalContentHandler>(),

            registry = factory.get<PlayerLabelMapper>(),

            descriptor = factory.get<ActionFactory>()
        )
    }
}
