/*
 * Draws an outlined search button that calls the model's action on click and shows a search icon
 * followed by the model's placeholder text. Theme spacing, shape and color tokens set its look.
 * Disabled colors equal the enabled ones, so the button looks the same in both states. The icon
 * and the text both read LocalContentColor, which Button provides from its content color.
 */
package widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shape.rfShape
import app.theme.space.rfSpace
import app.ui.model.ButtonSearchUiModel
import org.jetbrains.compose.resources.painterResource
import theme.appColors

@Composable
fun ButtonSearch(
    uiModel: ButtonSearchUiModel,
    modifier: Modifier = Modifier,
) {
    val contentPadding = PaddingValues(
        vertical = MaterialTheme.rfSpace.small3,
        horizontal = MaterialTheme.rfSpace.medium1,
    )

    val shape = MaterialTheme.rfShape.full

    val border = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.appColors.stroke.tertiaryTone,
    )

    // The bound reference captures the uiModel.action instance that exists when the button is
    // composed.
    Button(
        onClick = uiModel.action::onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonColors(
            containerColor = MaterialTheme.appColors.background.primary,
            contentColor = MaterialTheme.appColors.content.primary,
            disabledContainerColor = MaterialTheme.appColors.background.primary,
            disabledContentColor = MaterialTheme.appColors.content.primary,
        ),
        border = border,
        contentPadding = contentPadding,
    ) {
        // The end padding separates the icon from the text. A null description gives the icon no
        // spoken label of its own.
        Icon(
            painter = painterResource(resolveIcon("ic_tab_search_filled.xml")),
            contentDescription = null,
            modifier = Modifier
                .padding(end = MaterialTheme.rfSpace.small2)
                .size(24.dp),
            tint = LocalContentColor.current,
        )

        // In the button's row, fillMaxWidth gives the text whatever width is left after the icon.
        RfText(
            textUiModel = uiModel.placeHolder,
            modifier = Modifier.fillMaxWidth(),
            color = LocalContentColor.current,
        )
    }
}
