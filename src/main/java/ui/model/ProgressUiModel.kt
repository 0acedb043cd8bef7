package ui.model

import progress.ProgressValue

/**
 * Each subtype derives progressValue from its own state, so callers read one field.
 */
sealed class ProgressUiModel(
    private val isEnabled: Boolean,
    val progressValue: ProgressValue,
) {

    data class Determined(
        val progress: Float,
        val isEnabled: Boolean,
    ) : ProgressUiModel(isEnabled, ProgressValue.Determined(progress))

    /**
     * Initial maps to 0f, while both Success and Error map to 1f; only the subtype distinguishes
     * finished from failed.
     */
    data class Initial(val isEnabled: Boolean) :
        ProgressUiModel(isEnabled, ProgressValue.Determined(0f))

    data class Success(val isEnabled: Boolean) :
        ProgressUiModel(isEnabled, ProgressValue.Determined(1f))

    data class Error(val isEnabled: Boolean) :
        ProgressUiModel(isEnabled, ProgressValue.Determined(1f))
}
