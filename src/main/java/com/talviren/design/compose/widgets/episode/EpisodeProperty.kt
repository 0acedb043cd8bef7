/*
 * Immutable data for an episode card, with a sealed choice for the text under the title so drawing
 * code must handle both the empty case and the two-text case.
 */
package com.talviren.design.compose.widgets.episode

import com.talviren.design.compose.widgets.playbutton.ButtonProperty
import com.talviren.design.utils.ClickAction
import listeninginfo.ListeningInfo
import properties.EpisodeActionRowProperty
import textresource.TextResource
import thumbnail.Thumbnail

/**
 * An episode card: its image and title, the texts below them, its action row and its play button
 * with what the user listened to.
 */
data class EpisodeProperty(
    val image: Thumbnail,
    val title: String,
    val secondaryContent: SecondaryContentProperty,
    val actions: EpisodeActionRowProperty,
    val playButton: ButtonProperty,
    val listeningInfo: ListeningInfo?,
    val backgroundProperty: EpisodeBackgroundProperty,
    val clickAction: ClickAction,
)

/** What an episode card shows under its title: nothing, or a subtitle and/or a description. */
sealed interface SecondaryContentProperty {
    /**
     * A single shared instance for cards with no text under the title.
     */
    data object Empty : SecondaryContentProperty

    /**
     * Either text may be null on its own, so Texts(null, null) is allowed and is never equal to
     * Empty.
     */
    data class Texts(
        val subtitle: TextResource?,
        val description: TextResource?,
    ) : SecondaryContentProperty
}
