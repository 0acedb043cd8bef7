/*
 * Koin definition for EpgLayoutLoader whose two dependencies are looked up by the types its
 * constructor declares; injection parameters are not forwarded, so nothing can be supplied at the
 * call site.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.EpgLayoutLoader
import app.usecase.LayoutUpdateCoordinator

/**
 * Koin definition lambda for EpgLayoutLoader. A ContentListType must be available in the resolving
 * scope.
 */
class EpgLayoutLoaderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return EpgLayoutLoader(scope.get(), scope.get())
    }
}
