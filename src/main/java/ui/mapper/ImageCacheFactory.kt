package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageCacheFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Twelve lookups, including layout, sizing, decoration, highlight and drop zone mappers
        // plus an action dispatcher. This factory fails if any of them, or anything they depend
        // on, has no binding.
        return HighlightUiMapper2(
            layoutItemMapper = scope.get(), carouselItemHeightUiMapper = scope.get(),
            carouselItemWidthUiMapper = scope.get(),
            itemSizeUiMapper = scope.get(), containerWidthUiMapper = scope.get(),
            containerDecorationUiMapper = scope.get(), highlightUiMapper = scope.get(),
            highlightHeaderUiMapper = scope.get(),
            highlightAppendUiMapper = scope.get(), dropZoneUiMapper = scope.get(),
            actionDispatcher = scope.get(), uiActionMapper = scope.get()
        )
    }
}
