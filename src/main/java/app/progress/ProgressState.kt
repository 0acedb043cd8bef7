/*
 * Describes progress as either Empty, with no data, or Full, which holds the position, end,
 * optional seek limit and labels, an input handler and a tooltip formatter.
 */
package app.progress

import app.theme2.ContentTheme

public sealed interface ProgressState {

    public data object Empty : ProgressState

    public data class Full(
        val theme: ContentTheme,
        val progress: Long,
        val seekMax: Long?,
        val end: Long,
        val leftLabel: String?,
        val rightLabel: String?,
        val inputUiAction: ActionHandler<Long>,
        val tooltipProgressMapper: TooltipProgressMapper,
        val enabled: Boolean,
        val accessibility: AccessibilityUiModel,
    ) : ProgressState

    /**
     * Turns a progress value into tooltip text, and a lambda can implement it.
     */
    public fun interface TooltipProgressMapper {
        public fun formatProgress(progress: Long): String
    }
}
