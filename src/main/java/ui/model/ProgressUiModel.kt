/*
 * Maps each progress case to a ProgressState plus a highlight flag. Initial gives Determined(0f).
 * Success and error both give Determined(1f), so progressValue alone cannot tell them apart.
 */
package ui.model

import progress.ProgressState

sealed class ProgressUiModel(
    private val isEnabled: Boolean,
    val progressValue: ProgressState,
) {

    /**
     * Passes progress through as given, so 0.4f becomes Determined(0.4f).
     */
    data class DeterminedProgressUiModel(
        val progress: Float,
        val isHighlighted: Boolean,
    ) : ProgressUiModel(isHighlighted, ProgressState.Determined(progress))

    data class InitialProgressUiModel(val isHighlighted: Boolean) :
        ProgressUiModel(isHighlighted, ProgressState.Determined(0f))

    data class SuccessProgressUiModel(val isHighlighted: Boolean) :
        ProgressUiModel(isHighlighted, ProgressState.Determined(1f))

    data class ErrorProgressUiModel(val isHighlighted: Boolean) :
        ProgressUiModel(isHighlighted, ProgressState.Determined(1f))
}
