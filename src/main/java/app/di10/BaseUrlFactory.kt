package app.di10

import app.image.api.ConsentEnvironment
import app.image.api.TailorFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds its result through the injected TailorFactory rather than a
 * constructor.
 */
internal class BaseUrlFactory(
    private val tailorFactory: TailorFactory,
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Fails at resolution time if no ConsentEnvironment is declared in the scope.
        return tailorFactory.create(scope.get<ConsentEnvironment>())
    }
}
