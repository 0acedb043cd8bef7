/*
 * Exposes a BottomSheetMapper injected lazily through an isolated Koin component.
 */
package app.metadata.mapper

import app.koin.IsolatedKoinComponent
import org.koin.core.component.inject

class BottomSheetMapperProvider : IsolatedKoinComponent {
    val bottomSheetMapper: BottomSheetMapper by inject()
}
