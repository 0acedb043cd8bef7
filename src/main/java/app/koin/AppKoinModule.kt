/*
 * Holds one Koin container, created from a koinApplication block on first access.
 */
package app.koin

import org.koin.core.Koin
import org.koin.dsl.koinApplication

object AppKoinModule {
    @Suppress("EmptyFunctionBlock")
    val module: Koin = koinApplication {
    }.koin
}
