/*
 * Gives callers a ButtonTrayMapper. The Lazy resolves it once, and every later get returns that
 * same cached instance.
 */
package app.mapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Resolves ButtonTrayMapper through Koin on first call to get, not at construction.
 */
class Options : KoinComponent {
    private val buttonTrayMapper: Lazy<ButtonTrayMapper> = inject()

    fun get(): ButtonTrayMapper = buttonTrayMapper.value
}
