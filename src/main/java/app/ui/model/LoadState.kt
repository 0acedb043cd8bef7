/*
 * Lists the states a content section can be in. Only Success carries loaded components, and its
 * flags default to lazy, unconstrained and not updating.
 */
package app.ui.model

sealed interface LoadState {
    data object Loading : LoadState

    data class Success(
        val body: ActionList<CarouselComponent>,
        val isConstrained: Boolean = false,
        val isLazy: Boolean = true,
        val isUpdating: Boolean = false
    ) : LoadState

    data object Error : LoadState

    data class Empty(val body: SectionUiModel.Empty) : LoadState
}
