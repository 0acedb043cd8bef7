package app.di15

import app.player.ui.CacheApi
import app.player.ui.OpenExternalContentHandler
import app.player.ui.ParserApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CacheApi; it depends on ParserApi, which GatewayFactory builds, so both definitions must
 * be registered.
 */
class ProviderFactory2 : Function2<Scope, ParametersHolder, Any>{

    override fun invoke(factory: Scope, params: ParametersHolder): Any {

        // The params holder is unused; callers cannot override these dependencies.
        return CacheApi(

            connector = factory.get<OpenExternalContentHandler>(),

            inspector = factory.get<ParserApi>()
        )
    }
}
