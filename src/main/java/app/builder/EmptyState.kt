/*
 * Describes an empty state: required title, optional image and subtitle, plus buttons.
 */
package app.builder

import image.ImageShape

data class EmptyState(
    val title: TextModel,
    val cardImage: ImageShape?,
    val subtitle: TextModel?,
    val buttons: List<Button>
)
