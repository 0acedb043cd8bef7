package app.di13

import Mi.a_2
import app.debug.environments.EnvironmentSectionsProvider

class EmptyCounterFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Takes no dependencies and returns a new EnvironmentSectionsProvider each call.
        return EnvironmentSectionsProvider()
    }
}
