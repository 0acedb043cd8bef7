/*
 * Draws snackbars. Visuals of type RfSnackbarVisuals get a custom row with the message, an
 * optional action button and an optional close button. Any other visuals fall back to the Material
 * Snackbar. Both paths use the same small shape and the caller's container and content colors. The
 * close button becomes a blank-styled icon button whose click dismisses the snackbar through the
 * SnackbarData passed in at the top.
 */
package ui.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.shape.rfShape
import app.theme.space.rfSpace
import app.ui.model.Labeled
import app.theme.typography.rfFontStyle
import app.ui.model.ButtonStyle
import app.ui.model.ImageUiModel
import app.widgets.button.RfButton
import button.ButtonContent
import button.ButtonUiModel
import theme.rfColors
import ui.sheet.model.SnackbarCloseButtonUiModel

@Composable
fun RfSnackBar(
    snackbarData: SnackbarData,
    containerColor: Color = MaterialTheme.rfColors.background.inverse.primary,
    contentColor: Color = MaterialTheme.rfColors.content.inverse.primary,
) {
    val visuals = snackbarData.visuals
    // The smart cast gives RfSnackBarContent the custom fields. The close callback captures
    // snackbarData, so dismissal goes back to the host that showed this snackbar.
    if (visuals is RfSnackbarVisuals) {
        RfSnackBarContent(
            visuals,
            containerColor,
            contentColor,
            onClose = { snackbarData.dismiss() },
        )
    } else {
        // Other visuals fall back to the standard Material snackbar
        Snackbar(
            snackbarData = snackbarData,
            shape = MaterialTheme.rfShape.small,
            containerColor = containerColor,
            contentColor = contentColor,
        )
    }
}

@Composable
private fun RfSnackBarContent(
    visuals: RfSnackbarVisuals,
    containerColor: Color,
    contentColor: Color,
    onClose: () -> Unit,
) {
    val shape = MaterialTheme.rfShape.small
    Surface(
        modifier = Modifier,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
    ) {
        // The message takes weight 1, so it fills the remaining width while the buttons keep their
        // natural size at the end of the row.
        Row(
            modifier = Modifier.padding(MaterialTheme.rfSpace.medium1),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpace.small4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = visuals.message,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                style = MaterialTheme.rfFontStyle.paragraph2,
            )
            visuals.buttonUiModel?.let { RfButton(it) }
            // A null close model means no close button is drawn, so nothing in this row calls
            // onClose.
            visuals.closeButtonUiModel?.let {
                CloseButton(
                    closeButtonUiModel = it,
                    onClose,
                )
            }
        }
    }
}

@Composable
private fun CloseButton(
    closeButtonUiModel: SnackbarCloseButtonUiModel,
    onClose: () -> Unit,
) {
    RfButton(
        uiModel = ButtonUiModel(
            action = object : Labeled {
                // The label falls back to an empty string when no content description is given,
                // because getLabel must return a non-null String.
                override fun getLabel(): String = closeButtonUiModel.contentDescription.orEmpty()
                override fun onClick() = onClose()
            },
            style = ButtonStyle.BLANKED,
            content = ButtonContent.Icon(
                ImageUiModel.Resource(
                    path = "ic_cross.xml",
                    contentDescription = closeButtonUiModel.contentDescription,
                )
            ),
        ),
    )
}
