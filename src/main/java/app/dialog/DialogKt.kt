/*
 * Shows a modal alert built from a DialogContentUiModel. RfAlert opens a platform Dialog that
 * holds a clickable column. The column contains a page-coloured Surface with the extra-large theme
 * shape and, when the model asks for one, a close button below it. Inside the Surface, Content
 * stacks the optional image, title, message and button tray in that order. Platform dismissal, a
 * click on the column, the tray's onClick and the close button all call the same onDismissRequest.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.space.rfSpace
import app.ui.layout.FloatingModalCloseButton
import app.ui.model.ImageUiModel
import theme.appColors
import ui.buttontray.ButtonTray
import ui.sheet.model.DialogContentUiModel
import view.theme.breakpoint.BreakpointWidth
import view.theme.breakpoint.getRfBreakpoint
import widgets.RfImage
import widgets.RfText

@Composable
private fun Content(
    dialogContentUiModel: DialogContentUiModel,
    onDismissRequest: () -> Unit,
) {
    // Used for the column's bottom padding and for the side padding of both title and message, so
    // changing it moves all of them together.
    val middleSpacing = MaterialTheme.rfSpace.medium1
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = middleSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imageModel = dialogContentUiModel.imageUiModel
            // Any non-null image model goes to DialogImage, which itself chooses between a picture
            // and a plain spacer.
            if (imageModel != null) {
                DialogImage(imageUiModel = imageModel)
            }

            val title = dialogContentUiModel.title
            if (title != null) {
                RfText(
                    textUiModel = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = middleSpacing, end = middleSpacing)
                )
                // Sits under the title whenever a title exists, even if no message follows.
                Spacer(modifier = Modifier.height(MaterialTheme.rfSpace.small2))
            }

            val message = dialogContentUiModel.message
            if (message != null) {
                RfText(
                    textUiModel = message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = middleSpacing, end = middleSpacing)
                )
            }

            // The tray's onClick is the same dismiss callback the dialog uses.
            dialogContentUiModel.buttonTray?.let {
                ButtonTray(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.rfSpace.small4,
                            top = MaterialTheme.rfSpace.medium1,
                            end = MaterialTheme.rfSpace.small4,
                        ),
                    uiModel = it,
                    onClick = onDismissRequest,
                )
            }
        }
}


@Composable
private fun DialogImage(
    imageUiModel: ImageUiModel,
) {
    val spacing = MaterialTheme.rfSpace
    // ImageUiModel.None yields medium1 of empty space rather than nothing; any other model draws a
    // full-width image whose height depends on the breakpoint.
    if (imageUiModel is ImageUiModel.None) {
        Spacer(modifier = Modifier.height(spacing.medium1))
    } else {
        RfImage(
            modifier = Modifier
                .padding(bottom = spacing.small4)
                .fillMaxWidth()
                .height(getDialogImageHeight()),
            uiModel = imageUiModel
        )
    }
}

/**
 * With the default no-op onDismissRequest the dialog never closes itself, and it stays up as long
 * as the caller keeps it in composition. The default properties turn off the platform default
 * width, so the width comes from fillMaxWidth and the small4 side padding.
 */
@Composable
public fun RfAlert(
    content: DialogContentUiModel,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    onDismissRequest: () -> Unit = {},
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        // Clicking this column dismisses the dialog, including clicks on the padding around the
        // Surface and on the spacer above the close button.
        Column(
            modifier = Modifier
                .clickable(onClick = onDismissRequest)
                .padding(
                    start = MaterialTheme.rfSpace.small4,
                    top = MaterialTheme.rfSpace.medium1,
                    end = MaterialTheme.rfSpace.small4,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                shape = getDialogShape(),
                color = MaterialTheme.appColors.background.page,
                contentColor = MaterialTheme.appColors.content.primary,
                tonalElevation = 0.dp
            ) {
                Content(content, onDismissRequest)
            }
            // The large1 spacer separates the Surface from the close button, and both are composed
            // only when hasCloseButton is true.
            if (content.hasCloseButton) {
                Spacer(modifier = Modifier.fillMaxWidth().height(MaterialTheme.rfSpace.large1))
                FloatingModalCloseButton(
                    onDismiss = onDismissRequest
                )
            }
        }
    }
}

@Composable
private fun getDialogShape() =
    MaterialTheme.shapes.extraLarge

/**
 * Compact and Medium window widths give 150.dp, and any other breakpoint width gives 187.dp.
 */
@Composable
private fun getDialogImageHeight(): Dp = when (MaterialTheme.getRfBreakpoint().windowWidth) {
    BreakpointWidth.Compact, BreakpointWidth.Medium -> 150.dp
    else -> 187.dp
}
