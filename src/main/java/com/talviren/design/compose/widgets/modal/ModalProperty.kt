/*
 * Describes a modal's content as two shapes that share artwork, a title, a button list and a close
 * action, and differ only in their description: a list of icon-and-text rows, or a single state
 * text. Buttons are a closed set sharing a click action, colours and style, so code that draws
 * them can branch exhaustively on Primary or Labeled. Icon pairs a drawable resource id with an
 * optional description and serves both rows and labeled buttons.
 */
package com.talviren.design.compose.widgets.modal

import androidx.annotation.DrawableRes
import buttoncolors.ButtonColors
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.design.utils.ClickAction
import textresource.TextResource
import thumbnail.Thumbnail

/**
 * What an RfModal shows: artwork, a title, a description (a list of icon rows, or a state text),
 * its buttons, and what the close button does.
 */
sealed interface ModalProperty {
    val thumbnail: Thumbnail
    val title: TextResource
    /**
     * May be empty; the preview sample passes none.
     */
    val buttons: List<Button>
    val closeAction: ClickAction

    data class FullDescriptionProperty(
        override val thumbnail: Thumbnail,
        override val title: TextResource,
        val items: List<Item>,
        override val buttons: List<Button>,
        override val closeAction: ClickAction,
    ) : ModalProperty {
        data class Item(val icon: Icon, val text: TextResource)
    }

    data class StateDescriptionProperty(
        override val thumbnail: Thumbnail,
        override val title: TextResource,
        val state: StateDescription,
        override val buttons: List<Button>,
        override val closeAction: ClickAction,
    ) : ModalProperty {
        sealed interface StateDescription {
            data class Text(val text: TextResource) : StateDescription
        }
    }

    /** A drawable shown in a description row or a labeled button. */
    data class Icon(@DrawableRes val id: Int, val description: String?)

    sealed interface Button {
        val clickAction: ClickAction
        val colors: ButtonColors
        val style: ButtonStyle

        /**
         * isDisabled defaults to false, so a Primary button is enabled unless the caller says
         * otherwise; Labeled has no such flag.
         */
        data class Primary(
            val content: ButtonContent,
            override val clickAction: ClickAction,
            override val colors: ButtonColors,
            override val style: ButtonStyle,
            val isDisabled: Boolean = false,
        ) : Button

        /** A button with an icon before its text, which is shown uppercased. */
        data class Labeled(
            val icon: Icon,
            val text: String,
            override val clickAction: ClickAction,
            override val colors: ButtonColors,
            override val style: ButtonStyle,
        ) : Button
    }
}
