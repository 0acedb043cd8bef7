package app.di15

import app.player.ui.Builder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds Builder without arguments; HandlerFactory resolves it for PaintUiMapper.
 */
class HelperFactory : Function2<Scope, ParametersHolder, Any>{

    override fun invoke(factory: Scope, params: ParametersHolder): Any {

        // Each invocation returns a new object; params are not used.
        return Builder(

        )
    }
}
