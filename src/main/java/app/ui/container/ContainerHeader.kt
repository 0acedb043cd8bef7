package app.ui.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.ui.model.CarouselComponent
import app.widgets.button.AppButton
import app.theme.space.getAppSpacing
import app.theme.typography.getAppFontStyle
import theme.getAppColors

/** Renders a [header]'s title and subtitle, with heading semantics on the title, followed by its button. */
@Composable
fun ContainerHeader(
    header: CarouselComponent.Header,
    modifier: Modifier = Modifier,
    enabled: Boolean = MaterialTheme.defaultEnabled()
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes a weight of one so it fills the remaining width and the button
        // keeps its own size at the end.
        Column(modifier = Modifier.weight(1f)) {
            // A null title or subtitle emits no text at all, so the subtitle's top padding then
            // sits directly at the column top.
            header.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.semantics { heading() },
                    color = MaterialTheme.getAppColors().content.primary,
                    style = MaterialTheme.getAppFontStyle().titleStyle
                )
            }
            // The top padding separates the subtitle from the title by the theme's title spacing.
            header.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = MaterialTheme.getAppSpacing().titleSpacing),
                    color = MaterialTheme.getAppColors().content.secondary,
                    style = MaterialTheme.getAppFontStyle().subtitleStyle
                )
            }
        }
        // Without a button the row holds only the column, which then fills the whole width.
        header.button?.let {
            AppButton(
                button = it,
                enabled = enabled
            )
        }
    }
}
