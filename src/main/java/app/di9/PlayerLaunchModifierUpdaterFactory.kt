/*
 * Koin definition that creates a new PlayerLaunchModifierUpdater on every invocation.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.PlayerLaunchModifierUpdater

/**
 * Koin definition; the updater's only dependency is resolved by type from p1.
 */
internal class PlayerLaunchModifierUpdaterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Whatever the caller passes in p2 is not forwarded.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PlayerLaunchModifierUpdater(p1.get())
}
