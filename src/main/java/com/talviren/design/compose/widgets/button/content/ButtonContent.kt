/*
 * Renders the inside of a button from a content object: a label, an icon, or both. ButtonContent
 * picks the pieces by variant and orders them. ButtonIcon draws one thumbnail at the size's
 * iconSize, from a drawable resource, a URL, or a drawable converted to a bitmap. ButtonText
 * upper-cases and pads the label. Variants or thumbnails that match no branch draw nothing.
 */
package com.talviren.design.compose.widgets.button.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toBitmap
import app.ui.button.ButtonSize
import com.talviren.design.compose.widgets.image.imageLoader
import java.util.Locale
import textresource.resolveText
import thumbnail.Thumbnail

@Composable
fun ButtonContent(buttonSize: ButtonSize, contentProperty: ButtonContent) {
    // For TextAndIcon the icon is drawn before the label when its gravity is START and after it
    // when it is END, so gravity END gives the label followed by the icon. Any other gravity shows
    // only the label.
    when (contentProperty) {
        is ButtonContent.TextAndIcon -> {
            if (contentProperty.icon.gravity == IconGravity.START) {
                ButtonIcon(
                    thumbnail = contentProperty.icon.thumbnail,
                    buttonSize = buttonSize,
                )
            }
            ButtonText(
                label = resolveText(contentProperty.label),
                horizontalPadding = buttonSize.horizontalPadding,
            )
            if (contentProperty.icon.gravity == IconGravity.END) {
                ButtonIcon(
                    thumbnail = contentProperty.icon.thumbnail,
                    buttonSize = buttonSize,
                )
            }
        }

        is ButtonContent.IconOnly ->
            ButtonIcon(
                thumbnail = contentProperty.thumbnail,
                buttonSize = buttonSize,
            )

        is ButtonContent.LabelResContent ->
            ButtonText(
                label = resolveText(contentProperty.label),
                horizontalPadding = buttonSize.horizontalPadding,
            )

        else -> {}
    }
}

@Composable
private fun ButtonIcon(
    thumbnail: Thumbnail,
    buttonSize: ButtonSize,
    modifier: Modifier = Modifier,
) {
    // Every icon variant gets the same square size from buttonSize.iconSize, added on top of the
    // caller's modifier.
    val iconSizeModifier = modifier.size(buttonSize.iconSize)
    // The icons pass a null content description, so accessibility services treat them as
    // decorative.
    when (thumbnail) {
        is Thumbnail.DrawableThumbnail ->
            Icon(
                painter = painterResource(thumbnail.resId),
                contentDescription = null,
                modifier = iconSizeModifier,
            )

        is Thumbnail.UrlThumbnail ->
            imageLoader(
                thumbnail.url,
                null,
                iconSizeModifier,
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )

        is Thumbnail.BitmapThumbnail ->
            Icon(
                bitmap = thumbnail.drawable.toBitmap().asImageBitmap(),
                contentDescription = null,
                modifier = iconSizeModifier,
            )

        // Nothing to draw for this thumbnail
        is Thumbnail.None -> return

        else -> {}
    }
}

@Composable
private fun ButtonText(
    label: String,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // Locale.ROOT makes the upper-casing independent of the device language, so "Save draft"
    // always becomes "SAVE DRAFT" and a Turkish locale cannot turn i into a dotted capital.
    val text: String = label.uppercase(Locale.ROOT)

    // The horizontal padding from the button size adds space on both sides of the label, including
    // between it and any icon beside it.
    Box(
        modifier =
            modifier
                .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
        )
    }
}
