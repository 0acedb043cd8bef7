/*
 * Builds LayoutUpdateCoordinator from four arguments; each get call infers its type from the
 * constructor parameter at the same position.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.LayoutUpdateCoordinator

/**
 * All four arguments are resolved from p1; p2 never supplies any of them.
 */
internal class LayoutUpdateCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        LayoutUpdateCoordinator(p1.get(), p1.get(), p1.get(), p1.get())
}
