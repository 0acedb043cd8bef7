/*
 * Pairs a label with progress restricted by type to the Determined state.
 */
package app.ui.model

import progress.ProgressState

data class ListeningProgressUiModel(val label: String, val progressUiModel: ProgressState.Determined)
