/*
 * Describes snackbar content as a closed set of variants that share a message, an optional dismiss
 * callback and a display duration.
 */
package com.talviren.presentation.snackbar

sealed interface SnackContentUiModel {
    val message: String
    val onDismissAction: (() -> Unit)?
    val duration: Duration

    /**
     * Defaults differ by variant: Retry uses Infinite, while Default and WithoutAction use Long.
     */
    enum class Duration { Short, Long, Infinite }

    data class Default(
        override val message: String,
        val action: () -> Unit,
        override val onDismissAction: (() -> Unit)? = null,
        override val duration: Duration = Duration.Long,
        val actionLabel: String,
    ) : SnackContentUiModel

    data class Retry(
        override val message: String,
        val action: () -> Unit,
        override val onDismissAction: (() -> Unit)? = null,
        override val duration: Duration = Duration.Infinite,
    ) : SnackContentUiModel

    /**
     * Unlike Default, action here is optional and defaults to null, and there is no action label.
     */
    data class WithoutAction(
        override val message: String,
        override val onDismissAction: (() -> Unit)? = null,
        override val duration: Duration = Duration.Long,
        val action: (() -> Unit)? = null,
    ) : SnackContentUiModel
}
