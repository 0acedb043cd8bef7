/*
 * Shows a modal bottom sheet built from a BottomSheetContentUiModel. RfBottomSheet wraps
 * Material3's ModalBottomSheet and hands the model to BottomSheetContent, which stacks an optional
 * header, the body and an optional footer button tray in a column. The header picks its layout
 * from the ContentHeader variant: a centered title block, or a cover row with an optional image
 * beside start-aligned titles. HeaderTitles draws the title and optional subtitle for both header
 * variants.
 */
package bottomsheet.ui

import app.layout.LayoutDefaultContent
import androidx.compose.ui.draw.clip
import app.shape.rfShape
import app.theme.space.rfSpace
import app.theme.typography.rfFontStyle
import theme.appColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.buttontray.ButtonTray
import ui.sheet.model.BottomSheetContentUiModel
import ui.sheet.model.ContentHeader
import widgets.RfImage

/**
 * The default sheet state skips the partially expanded stop, so the sheet opens straight to full
 * height; onDismiss is called for any dismiss request, such as a scrim tap or a swipe down.
 */
@Suppress("LongParameterList")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RfBottomSheet(
    content: BottomSheetContentUiModel,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.appColors.background.page,
    sheetState: SheetState =
        androidx.compose.material3
            .rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        // Only the top corners stay rounded
        shape = MaterialTheme.rfShape.large.copy(
            bottomEnd = CornerSize(0.dp),
            bottomStart = CornerSize(0.dp),
        ),
        containerColor = containerColor,
        scrimColor = MaterialTheme.appColors.background.inverse.primary.copy(alpha = 0.8f),
    ) {
        BottomSheetContent(bottomSheetContent = content)
    }
}

/**
 * The column adds vertical padding only; header and footer each add contentHorizontal padding
 * themselves, while the body gets none here and so sets its own horizontal inset.
 */
@Composable
private fun BottomSheetContent(bottomSheetContent: BottomSheetContentUiModel) {
    run {
        val layoutSpacings = MaterialTheme.rfSpace.layoutSpacings
        Column(
            modifier =
                Modifier.padding(
                    start = 0.dp,
                    top = MaterialTheme.rfSpace.medium2,
                    end = 0.dp,
                    bottom = layoutSpacings.section,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With no header, the body starts right under the medium2 top padding.
            bottomSheetContent.header?.let {
                BottomSheetHeader(
                    it,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = layoutSpacings.contentHorizontal, end = layoutSpacings.contentHorizontal),
                )
            }
            // The body is always drawn, even when both header and footer are null.
            LayoutDefaultContent(bottomSheetContent.body, false)
            bottomSheetContent.footer?.let {
                ButtonTray(
                    it,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = layoutSpacings.contentHorizontal, end = layoutSpacings.contentHorizontal),
                )
            }
        }
    }
}

/**
 * CenteredTitle centers both text lines, while Cover aligns them to the start beside its optional
 * image.
 */
@Composable
private fun BottomSheetHeader(
    contentHeader: ContentHeader,
    modifier: Modifier,
) {
    when (contentHeader) {
        is ContentHeader.CenteredTitle ->
            HeaderTitles(
                contentHeader.title,
                contentHeader.subtitle,
                TextAlign.Center,
                modifier,
            )
        is ContentHeader.Cover -> CoverHeader(contentHeader, modifier)
    }
}

@Composable
private fun CoverHeader(
    coverHeader: ContentHeader.Cover,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // When present, the image is a 40dp square clipped to the small shape, with section
        // spacing before the titles; without it, the titles begin at the row's start edge.
        coverHeader.image?.let { image ->
            RfImage(
                uiModel = image.imageUiModel,
                modifier =
                    Modifier
                        .padding(
                            end = MaterialTheme.rfSpace.layoutSpacings.section,
                        ).size(40.dp)
                        .clip(MaterialTheme.rfShape.small),
            )
        }
        // The caller's modifier, with its full width and horizontal padding, is already on the
        // Row, so the titles get a plain Modifier and are not padded twice.
        HeaderTitles(
            coverHeader.title,
            coverHeader.subtitle,
            TextAlign.Start,
            Modifier,
        )
    }
}

@Composable
private fun HeaderTitles(
    title: String,
    subTitle: String?,
    textAlignment: TextAlign,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each text fills the column width so that textAlign can take effect; with wrapped width,
        // Center would have no visible result.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = textAlignment,
            style = MaterialTheme.rfFontStyle.title3,
        )
        // A null subtitle leaves the title as the only line.
        subTitle?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlignment,
                style = MaterialTheme.rfFontStyle.subtitle2,
            )
        }
    }
}
