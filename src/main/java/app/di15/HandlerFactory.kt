package app.di15

import app.player.ui.Builder
import app.player.ui.PaintUiMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PaintUiMapper from Builder; used by AdapterFactory, so removing this breaks Adapter
 * resolution.
 */
class HandlerFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): Any {

        // The params holder is ignored; Builder is always taken from the scope.
        return PaintUiMapper(
            publisher = factory.get<Builder>()
        )
    }
}
