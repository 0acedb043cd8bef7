/*
 * Draws a Material 3 icon from an IconUiModel by resolving its asset id to a resource painter. The
 * icon is tinted with the theme's primary content color unless the caller passes another tint.
 */
package icon

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.model.IconUiModel
import widgets.resolveIcon
import org.jetbrains.compose.resources.painterResource
import theme.appColors

@Composable
fun RfIcon(
    uiModel: IconUiModel,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.appColors.content.primary
) {
    Icon(
        painter = painterResource(resolveIcon(uiModel.assetId)),
        contentDescription = uiModel.contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
