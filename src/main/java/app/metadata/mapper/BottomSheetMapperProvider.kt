package app.metadata.mapper

import di.AppKoinComponent
import org.koin.core.component.inject

class BottomSheetMapperProvider : AppKoinComponent {
    /**
     * Resolved lazily through Koin on first access.
     */
    val bottomSheetMapper: BottomSheetMapper by inject()
}
