/*
 * Gives a screen's layout UI state as a StateFlow and its navigation signals as a Flow of Unit.
 */
package app.layout2

import app.ui.model.LayoutUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface LayoutPresenter2 {
    val state: StateFlow<LayoutUiModel>
    val events: Flow<Unit>
}
