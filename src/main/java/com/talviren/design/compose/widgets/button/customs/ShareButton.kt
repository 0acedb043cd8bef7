/*
 * Shares through an RfButton with a fixed stroked share icon, taking the label resource, click
 * handler and enabled state from the ShareProperty.
 */
package com.talviren.design.compose.widgets.button.customs

import androidx.compose.runtime.Composable
import buttoncolors.ButtonColors
import com.talviren.design.R
import app.ui.button.ButtonSize
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import properties.ShareProperty
import thumbnail.Thumbnail

/**
 * Parameter order matches PlaylistButton, with buttonColors before buttonSize.
 */
@Composable
internal fun ShareButton(
    shareProperty: ShareProperty,
    buttonColors: ButtonColors,
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle
) {
    // As in PlaylistButton, the thumbnail's second argument is null and the label stays a resource
    // id instead of being resolved with resolveText.
    RfButton(
        content = ButtonContent.LabelResContent(
            icon = Thumbnail.DrawableThumbnail(R.drawable.vd_share_stroked, null),
            label = shareProperty.labelRes
        ),
        onClick = { shareProperty.onClick() },
        colors = buttonColors,
        enabled = shareProperty.isEnabled,
        size = buttonSize,
        style = buttonStyle
    )
}
