/*
 * Exposes a ButtonMapper that is resolved lazily from Koin through KoinComponent injection.
 */
package app.mapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Database : KoinComponent {

    val buttonMapper: ButtonMapper by inject()
}
