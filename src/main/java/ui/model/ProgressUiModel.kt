package ui.model

import progress.ProgressState

/**
 * Each subtype derives progressValue from its own state, so callers read one field.
 */
sealed class ProgressUiModel(
    private val isEnabled: Boolean,
    val progressValue: ProgressState,
) {

    data class Determined(
        val progress: Float,
        val isEnabled: Boolean,
    ) : ProgressUiModel(isEnabled, ProgressState.Determined(progress))

    /**
     * Initial maps to 0f, while both Success and Error map to 1f; only the subtype distinguishes
     * finished from failed.
     */
    data class Initial(val isEnabled: Boolean) :
        ProgressUiModel(isEnabled, ProgressState.Determined(0f))

    data class Success(val isEnabled: Boolean) :
        ProgressUiModel(isEnabled, ProgressState.Determined(1f))

    data class Error(val isEnabled: Boolean) :
        ProgressUiModel(isEnabled, ProgressState.Determined(1f))
}
