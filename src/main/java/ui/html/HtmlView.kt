/*
 * Renders rich content in one of two ways: an Embed goes to HtmlWebView, while a Fallback shows
 * its own card through Card. Both receive the caller's modifier unchanged.
 */
package ui.html

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.card.Card
import app.ui.webview.HtmlWebView
import content.RichContent

@Composable
fun HtmlContent(
    htmlUiModel: RichContent,
    modifier: Modifier = Modifier,
) {
    when (htmlUiModel) {
        is RichContent.Embed -> {
            HtmlWebView(
                htmlUiModel = htmlUiModel,
                modifier = modifier,
            )
        }

        is RichContent.Fallback -> {
            Card(
                card = htmlUiModel.card,
                modifier = modifier,
            )
        }
    }
}
