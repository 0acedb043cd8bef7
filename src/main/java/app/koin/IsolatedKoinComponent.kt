/*
 * Fixes the Koin instance that every KoinComponent lookup by an implementing class uses.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A Koin component that resolves from the player's own Koin (AppKoinModule.module), not the global one.
 */
interface IsolatedKoinComponent : KoinComponent {
    override fun getKoin(): Koin = AppKoinModule.module
}
