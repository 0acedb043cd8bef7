/*
 * Emits a progress-with-text button's content in order: a pie progress indicator, a gap, then the
 * label text. The indicator and the text both take the ambient content color, and the calling
 * layout decides how these three siblings are arranged.
 */
package app.button.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.progress.PieProgressIndicator
import app.ui.button.ButtonSize
import button.ButtonContent

@Composable
internal fun ProgressWithTextButtonContent(
    uiModel: ButtonContent.ProgressWithText,
    buttonSize: ButtonSize,
) {
    PieProgressIndicator(
        uiModel = uiModel.progressUiModel,
        color = LocalContentColor.current
    )
    // The gap reuses the size's contentPadding, so the space between indicator and text scales
    // with the button size.
    Spacer(
        modifier = Modifier
            .width(buttonSize.contentPadding)
    )
    // The Box centres the text within its own bounds.
    Box(
        contentAlignment = Alignment.Center
    ) {

        Text(
            text = uiModel.text,
            color = LocalContentColor.current,
        )
    }
}
