package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config.environment.CatalogIndex

class CatalogIndexFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CatalogIndex {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CatalogIndex {
        // Builds CatalogIndex from the cyvivex package, not from a catalog package.
        return CatalogIndex(scope.get<EnvironmentPreferences>())
    }
}
