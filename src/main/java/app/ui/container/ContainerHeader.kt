/*
 * Lays out a carousel header as a row: a text column that takes the remaining width, then an
 * optional button at the end. Title, subtitle and button are each nullable and are simply left out
 * when null, so a header with none of them renders an empty row.
 */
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
import app.theme.space.rfSpace
import app.theme.typography.rfFontStyle
import app.widgets.button.RfButton
import theme.appColors

/** Renders a [header]'s title and subtitle, with heading semantics on the title, followed by its button. */
@Composable
fun ContainerHeader(
    header: CarouselComponent.Header,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the text column fill whatever width the button leaves, which pushes the
        // button to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            header.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.semantics { heading() },
                    color = MaterialTheme.appColors.content.primary,
                    style = MaterialTheme.rfFontStyle.title2
                )
            }
            // The top padding separates the subtitle from the title, and it still applies when the
            // title is null.
            header.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = MaterialTheme.rfSpace.small2),
                    color = MaterialTheme.appColors.content.secondary,
                    style = MaterialTheme.rfFontStyle.subtitle2
                )
            }
        }
        // The enabled flag reaches only the button; the texts ignore it.
        header.button?.let {
            RfButton(
                uiModel = it,
                enabled = enabled
            )
        }
    }
}
