package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import cyvivex.CatalogIndex

class CatalogIndexFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Builds CatalogIndex from the cyvivex package, not from a catalog package.
        return CatalogIndex(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
