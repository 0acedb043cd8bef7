/*
 * Expression changes form a sealed hierarchy, so subscribers can match on them exhaustively.
 */
package eg

/**
 * A change to an expression (an episode) that screens and use cases follow.
 */
sealed interface ExpressionDetails {

    /** The expression [id]'s download was made ([Change.Created]) or removed ([Change.Deleted]). */
    data class Update(val id: String, val change: Change) : ExpressionDetails

    /**
     * A nested sealed pair; Created and Deleted are singletons that carry no data.
     */
    sealed interface Change {
        data object Created : Change
        data object Deleted : Change
    }
}
