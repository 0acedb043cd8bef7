/*
 * Reduces ButtonContent to fewer cases before handing it to the ButtonContent composable.
 */
package com.talviren.design.compose.widgets.button.content

import androidx.compose.runtime.Composable
import app.ui.button.ButtonSize

/**
 * Draws [content] in a button's row: the label-only and label-with-icon kinds are drawn as
 * [ButtonContent.LabelResContent] and [ButtonContent.TextAndIcon].
 */
@Composable
fun ButtonContentRow(size: ButtonSize, content: ButtonContent) {
    // IconResContent becomes a plain label of its description, and LabelResContent(l, t) becomes
    // TextAndIcon(l, ButtonIcon(t, START)); IconOnly and TextAndIcon pass through unchanged.
    val shown: ButtonContent = when (content) {
        is ButtonContent.IconResContent -> ButtonContent.LabelResContent(content.description)
        is ButtonContent.LabelStringContent ->
            content.icon?.let { ButtonContent.TextAndIcon(content.text, it) }
                ?: ButtonContent.LabelResContent(content.text)
        is ButtonContent.LabelResContent ->
            content.icon?.let { ButtonContent.TextAndIcon(content.label, ButtonIcon(it, IconGravity.START)) }
                ?: content
        else -> content
    }
    ButtonContent(buttonSize = size, contentProperty = shown)
}
