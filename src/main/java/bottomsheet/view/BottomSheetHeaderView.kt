/*
 * Draws a bottom sheet header from a TitleUiModel. BottomSheetHeaderView picks the layout by
 * subtype. A plain title becomes a centred text column. A title with an image becomes a row
 * holding an optional square image followed by the same column, aligned to the start. Both paths
 * go through BottomSheetHeaderTitle, so text colour, typography and accessibility handling match
 * in either layout.
 */
package bottomsheet.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import app.player.theme.contentPadding
import app.player.theme.headerHorizontalPadding
import app.player.theme.headerSubtitle
import app.player.theme.headerTitle
import app.player.theme.imageCornerRadius
import app.player.theme.playerColors
import app.player.theme.playerShape
import app.player.theme.playerSpacing
import app.player.theme.playerTypography
import app.player.theme.primaryText
import ui.model.TitleUiModel

@Composable
internal fun BottomSheetHeaderView(header: TitleUiModel) {
    // Only Title and TitleWithImage produce output; any other subtype emits nothing, so the header
    // takes up no space.
    when (header) {
        is TitleUiModel.Title -> {
            BottomSheetHeaderTitle(
                header.title,
                header.subtitle,
                header.accessibilityLabel,
            )
        }

        is TitleUiModel.TitleWithImage -> {
            BottomSheetHeaderWithImage(header)
        }

        else -> {}
    }
}

/**
 * The defaults centre the text, while the image layout passes Start for both parameters so the
 * text lines up beside the image.
 */
@Composable
private fun BottomSheetHeaderTitle(
    title: String,
    subtitle: String?,
    accessibilityLabel: String,
    textAlign: TextAlign = TextAlign.Center,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = MaterialTheme.playerSpacing.contentPadding,
                horizontal = MaterialTheme.playerSpacing.headerHorizontalPadding,
            )
            // The whole header is read as a single accessibility label.
            .clearAndSetSemantics { contentDescription = accessibilityLabel },
        horizontalAlignment = horizontalAlignment,
    ) {
        // Title and subtitle share the primaryText colour and differ only in their typography
        // style.
        Text(
            text = title,
            color = MaterialTheme.playerColors.primaryText,
            style = MaterialTheme.playerTypography.headerTitle,
            textAlign = textAlign,
        )
        // A null subtitle adds no second line at all, rather than an empty Text.
        subtitle?.let {
            Text(
                text = it,
                color = MaterialTheme.playerColors.primaryText,
                style = MaterialTheme.playerTypography.headerSubtitle,
                textAlign = textAlign,
            )
        }
    }
}

@Composable
private fun BottomSheetHeaderWithImage(header: TitleUiModel.TitleWithImage) {
    Row {
        // When the image is null, the row holds only the title column, which then starts at the
        // row's leading edge.
        header.image?.let { image ->
            HeaderImage(
                url = image.url,
                modifier = Modifier.size(48.dp),
            )
        }
        // Because the Row measures the image first, this column's fillMaxWidth takes only the
        // width left after the image.
        BottomSheetHeaderTitle(
            title = header.title,
            subtitle = header.subtitle,
            accessibilityLabel = header.accessibilityLabel,
            textAlign = TextAlign.Start,
            horizontalAlignment = Alignment.Start,
        )
    }
}

@Composable
private fun HeaderImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding is applied inside the caller's 48dp size. Precision.INEXACT lets Coil
    // deliver an image that is not exactly the target size, and Crop then fills the clipped shape.
    // The null contentDescription leaves the image unlabelled, since the title column already
    // carries the header's label.
    AsyncImage(
        model = ImageRequest
            .Builder(LocalContext.current)
            .data(url)
            .precision(Precision.INEXACT)
            .build(),
        contentDescription = null,
        modifier = modifier
            .padding(
                horizontal = MaterialTheme.playerSpacing.contentPadding,
            )
            .aspectRatio(1f)
            .clip(
                MaterialTheme.playerShape.shapeBuilder(
                    MaterialTheme.playerShape.imageCornerRadius,
                ),
            ),
        contentScale = ContentScale.Crop,
    )
}
