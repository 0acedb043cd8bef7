/*
 * Describes button content as a sealed set of cases, so a when over ButtonContent can be
 * exhaustive; each case holds only text resources and thumbnails, with no drawing code.
 */
package com.talviren.design.compose.widgets.button.content

import textresource.TextResource
import thumbnail.Thumbnail

/** An icon of a button and the side of the label it stands on. */
data class ButtonIcon(
    val thumbnail: Thumbnail,
    val gravity: IconGravity,
)

/** What a button shows: a label, an icon, or both. */
sealed interface ButtonContent {
    /** A label, with an optional icon before it. */
    data class LabelResContent(
        val label: TextResource,
        val icon: Thumbnail? = null,
    ) : ButtonContent

    /** A label that is also the button's spoken description. */
    data class IconResContent(val description: TextResource) : ButtonContent

    /** A label, with an optional icon placed by its gravity. */
    data class LabelStringContent(
        val text: TextResource,
        val icon: ButtonIcon? = null,
    ) : ButtonContent

    /**
     * A label with a required icon; ButtonContentRow turns the icon-bearing label kinds into this
     * case, giving LabelResContent icons START gravity.
     */
    data class TextAndIcon(
        val label: TextResource,
        val icon: ButtonIcon,
    ) : ButtonContent

    /** An icon alone; its content description is the button's spoken one. */
    data class IconOnly(val thumbnail: Thumbnail) : ButtonContent
}
