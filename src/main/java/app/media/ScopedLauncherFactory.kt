package app.media

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a fresh ScopedLauncher on every call, so each consumer gets its own coroutine scope.
 */
class ScopedLauncherFactory : Function2<Scope, ParametersHolder, ScopedLauncher> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScopedLauncher {
		// ScopedLauncher doesn't need dependencies, so no parametersHolder usage here
		return ScopedLauncher()
	}
}
