/*
 * This definition keeps the factory it was built with and reuses it on every invoke. The
 * ConsentEnvironment, by contrast, is looked up fresh each time.
 */
package app.di10

import app.image.api.ConsentEnvironment
import cyvivex.CyviVexFactory
import image.CyviVex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds its result through the injected CyviVexFactory rather than a
 * constructor.
 */
internal class CyviVexDefinition(
    private val tailorFactory: CyviVexFactory,
) : (Scope, ParametersHolder) -> CyviVex {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CyviVex {
        // Fails at resolution time if no ConsentEnvironment is declared in the scope.
        return tailorFactory.create(scope.get<ConsentEnvironment>())
    }
}
