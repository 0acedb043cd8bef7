/*
 * Koin definition for ColorThemeFlowProvider; each invocation fetches ColorThemeRepository from
 * the scope, so whether providers share a repository depends on how that repository is registered.
 */
package app.di9

import app.repository.ColorThemeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ColorThemeFlowProvider

/**
 * Koin definition lambda that builds ColorThemeFlowProvider from the scope's ColorThemeRepository.
 */
class ColorThemeFlowProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var viewHandle = scope.get<ColorThemeRepository>()
        return ColorThemeFlowProvider(viewHandle)
    }
}
