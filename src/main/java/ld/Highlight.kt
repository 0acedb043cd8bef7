/*
 * A Group holds other Highlights as items, Groups included, so highlights can nest; ShowHighlight
 * is the leaf holding one show.
 */
package ld

import xe.Show

/** A highlight (an editorial selection, such as a category) and what it puts forward. */
sealed class Highlight {
    /** The highlight [id] with its items, in their order. */
    data class Group(val id: String, val items: List<Highlight>) : Highlight()

    data class ShowHighlight(val show: Show) : Highlight()
}
