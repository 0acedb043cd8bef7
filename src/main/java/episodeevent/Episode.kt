/*
 * An expression with its optional web path and link.
 */
package episodeevent

import com.talviren.domain.concept.ConceptModel.ExpressionEntity

/**
 * An episode as a list shows it: its expression, the web [path] of its page and the [link] it
 * leads to (null when it leads nowhere).
 */
data class Episode(
    val expression: ExpressionEntity,
    val path: String? = null,
    val link: String? = null,
) {
    /**
     * Always the expression's id, so two Episodes wrapping the same expression share an id.
     */
    val id: String get() = expression.id
}
