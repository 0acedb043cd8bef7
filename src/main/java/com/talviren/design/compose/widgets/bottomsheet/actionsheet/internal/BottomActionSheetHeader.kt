/*
 * Renders the top section of a bottom action sheet from a BottomSheetHeaderState.
 * BottomActionSheetHeader wraps the content in a Surface with the theme's sheet shape and surface
 * color, then picks a layout by the state's subtype. A default state becomes one centered title
 * line. An episode state becomes a row with a fixed 40.dp thumbnail beside a title and an optional
 * subtitle, and EpisodeThumbnail chooses how to draw that thumbnail for each Thumbnail variant.
 * Colors, spacing, shapes and typography come from theme accessors on MaterialTheme.
 */
package com.talviren.design.compose.widgets.bottomsheet.actionsheet.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import bottomsheet.BottomSheetHeaderState
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.design.compose.widgets.image.imageLoader
import textresource.resolve
import thumbnail.Thumbnail

/**
 * The header of a bottom action sheet.
 * Contains the display items in the upper part of the bottom action sheet
 *
 * @param property The properties for the bottom action sheet header
 */
@Composable
internal fun BottomActionSheetHeader(property: BottomSheetHeaderState) {
    Surface(
        shape = MaterialTheme.getRfShape().sheet,
        color = MaterialTheme.getRfColors().palette.surface,
    ) {
        // The layout is chosen by runtime subtype, so both header kinds share the same Surface
        // background and shape.
        when (property) {
            is BottomSheetHeaderState.EpisodeHeaderState -> {
                EpisodeHeader(property)
            }

            is BottomSheetHeaderState.DefaultHeaderState -> {
                DefaultHeader(property)
            }
        }
    }
}

@Composable
private fun DefaultHeader(property: BottomSheetHeaderState.DefaultHeaderState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.getRfSpacing().contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fillMaxWidth makes the text span the whole row, so TextAlign.Center centers it within
        // the padded width; with wrapped width, Arrangement.Start would push it to the left edge.
        Text(
            text = property.text.resolve(),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.getRfColors().palette.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getRfTypography().title,
        )
    }
}

@Composable
private fun EpisodeHeader(property: BottomSheetHeaderState.EpisodeHeaderState) {
    // The same contentPadding used around the row is reused as the gap between the thumbnail and
    // the text column.
    val horizontalPadding = MaterialTheme.getRfSpacing().contentPadding
    // Only used as the gap above the subtitle, so it has no effect when there is no subtitle.
    val topPadding = MaterialTheme.getRfSpacing().textSpacing
    val thumbnailSize = 40.dp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.getRfSpacing().contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because padding comes before size, the image box stays 40.dp and the end padding is
        // added outside it. If contentPadding were 16.dp, the thumbnail would take 56.dp of row
        // width, and the clip added later would cover only the inner 40.dp.
        EpisodeThumbnail(
            thumbnail = property.thumbnail,
            Modifier
                .padding(end = horizontalPadding)
                .size(thumbnailSize),
        )
        // The Row measures the thumbnail first, so this unweighted column gets the remaining
        // width, and its fillMaxWidth texts wrap inside it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = property.title.resolve(),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.getRfColors().palette.textPrimary,
                style = MaterialTheme.getRfTypography().title,
            )
            // A null subtitle leaves the title alone in the column, with no extra top spacing.
            property.subtitle?.let {
                Text(
                    text = it.resolve(),
                    modifier = Modifier
                        .padding(top = topPadding)
                        .fillMaxWidth(),
                    color = MaterialTheme.getRfColors().palette.textSecondary,
                    style = MaterialTheme.getRfTypography().subtitle,
                )
            }
        }
    }
}

@Composable
private fun EpisodeThumbnail(
    thumbnail: Thumbnail,
    modifier: Modifier,
) {
    // Every branch that draws an image applies the same thumbnail clip and Crop scaling, so each
    // source fills the 40.dp box and is cut to the same shape.
    when (thumbnail) {
        is Thumbnail.UrlThumbnail ->
            imageLoader(
                model = thumbnail.url,
                contentDescription = thumbnail.contentDescription,
                modifier = modifier.clip(MaterialTheme.getRfShape().thumbnail),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

        is Thumbnail.DrawableThumbnail -> {
            // The drawable resource id is loaded through a painter rather than a bitmap, so no
            // rasterizing step happens here.
            Image(
                painterResource(thumbnail.drawableRes),
                contentDescription = thumbnail.contentDescription,
                modifier = modifier.clip(MaterialTheme.getRfShape().thumbnail),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        // The drawable is rasterized at its intrinsic size before being displayed
        is Thumbnail.BitmapThumbnail -> Image(
            bitmap = thumbnail.bitmap.toBitmap().asImageBitmap(),
            contentDescription = thumbnail.contentDescription,
            modifier = modifier.clip(MaterialTheme.getRfShape().thumbnail),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // This branch takes no image source from the thumbnail and shows the bundled fallback
        // drawable, while still using the thumbnail's contentDescription.
        Thumbnail.FallbackThumbnail -> {
            Image(
                painterResource(R.drawable.img_fallback_show_all),
                contentDescription = thumbnail.contentDescription,
                modifier = modifier.clip(MaterialTheme.getRfShape().thumbnail),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        // Nothing is emitted, so the modifier with its end padding is dropped and the text column
        // starts right at the row's inner padding.
        Thumbnail.None -> {}
    }
}
