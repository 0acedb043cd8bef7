package app.di15

import app.player.ui.Adapter
import app.player.ui.PaintUiMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds Adapter; its config comes from PaintUiMapper, which in turn needs Builder from the scope.
 */
class AdapterFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): Any {

        // Resolution chain here: Adapter, then PaintUiMapper, then Builder; each must be
        // resolvable.
        return Adapter(
            config = factory.get<PaintUiMapper>()
        )
    }
}
