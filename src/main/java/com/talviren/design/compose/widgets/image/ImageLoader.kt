/*
 * Draws images in Compose: imageLoader hands any model straight to Coil's AsyncImage, and rfImage
 * picks a drawing path by Thumbnail kind, calling imageLoader only for URLs. Every branch passes
 * modifier, alignment and contentScale through unchanged.
 */
@file:JvmName("ImageLoaderKt")

package com.talviren.design.compose.widgets.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.graphics.drawable.toBitmap
import coil3.compose.AsyncImage
import com.talviren.design.R
import thumbnail.Thumbnail

/** Loads [model] (an image URL) into an image. */
@Composable
fun imageLoader(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // No placeholder, error or fallback painter is given here, unlike imageLoaderWithStates.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/** Draws [thumbnail] whatever its kind; [Thumbnail.None] and null draw nothing. */
@Composable
fun rfImage(
    thumbnail: Thumbnail?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    when (thumbnail) {
        is Thumbnail.DrawableThumbnail ->
            Image(painterResource(thumbnail.resId), thumbnail.contentDescription, modifier, alignment, contentScale)
        is Thumbnail.UrlThumbnail ->
            imageLoader(thumbnail.url, thumbnail.contentDescription, modifier, alignment, contentScale)
        is Thumbnail.BitmapThumbnail ->
            Image(
                thumbnail.drawable.toBitmap().asImageBitmap(),
                thumbnail.contentDescription,
                modifier,
                alignment,
                contentScale,
            )
        // A fixed drawable of this module, drawn with a null content description, so accessibility
        // services skip it.
        Thumbnail.FallbackThumbnail ->
            Image(painterResource(R.drawable.img_fallback_show_all), null, modifier, alignment, contentScale)
        // Emits nothing, so the modifier is not applied and the slot takes no space from this
        // call.
        Thumbnail.None, null -> {}
    }
}
