/*
 * Highlight zone: either a fixed Static, or a Dynamic holding a request plus its retry count.
 */
package app.builder

sealed interface HighlightDynamicOrStatic : Zone {
    data class Dynamic(
        val highlightRequest: HighlightRequest,
        val retryCount: Int
    ) : HighlightDynamicOrStatic

    data object Static : HighlightDynamicOrStatic
}
