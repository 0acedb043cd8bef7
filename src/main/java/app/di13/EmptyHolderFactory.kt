package app.di13

import Mi.a_2
import app.environment2.AppConfig

class EmptyHolderFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Needs nothing from the scope; each call builds a new AppConfig.
        return AppConfig()
    }
}
