/*
 * Draws a download button's inner content as a state-driven pie progress indicator. The icon size
 * and stroke width come from the button size, and the indicator is tinted with the ambient content
 * color.
 */
package app.button.content

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import app.ui.button.ButtonSize
import progress.IconAssets
import progress.StateProgressUiModel
import app.progress2.StatePieProgressIndicator
import app.progress2.strokeWidthFor

@Composable
internal fun DownloadButtonContent(
    uiModel: StateProgressUiModel,
    buttonSize: ButtonSize,

    ) {
    // The state icons come from the shared IconAssets instance rather than from a parameter.
    val buttonColorTokens = IconAssets.instance.getIcon()
    val strokeWidth = buttonSize.strokeWidthFor()
    StatePieProgressIndicator(
        uiModel = uiModel,
        stateIcons = buttonColorTokens,
        color = LocalContentColor.current,
        iconSize = buttonSize.iconHeight,
        strokeWidth = strokeWidth
    )
}
