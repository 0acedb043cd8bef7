package app.di15

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlayerLabelMapper with no dependencies; several other factories here resolve it.
 */
class DefaultSingleFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {

        return PlayerLabelMapper()
    }
}
