/*
 * Header content: a required title, with optional subtitle and image.
 */
package app.player

data class Cover(
    val title: String,
    val subtitle: String?,
    val image: Image?,
)
