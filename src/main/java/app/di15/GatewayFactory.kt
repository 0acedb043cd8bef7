package app.di15

import app.player.ui.ParserApi
import app.ui.action.ActionFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ParserApi from PlayerLabelMapper and ActionFactory; nothing from the params holder is
 * read.
 */
class GatewayFactory : Function2<Scope, ParametersHolder, Any>{

    override fun invoke(factory: Scope, params: ParametersHolder): Any {

        // Argument names bind by name, not position.
        return ParserApi(

            previewer = factory.get<PlayerLabelMapper>(),

            descriptor = factory.get<ActionFactory>()
        )
    }
}
