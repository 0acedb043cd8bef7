/*
 * Shows markdown text and opens a tapped link with an ACTION_VIEW intent from the current
 * Activity; the link is dropped when the context is not an Activity or no app can handle it.
 */
package widgets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.model.MarkdownItem

@Composable
fun RfMarkdown(
    markdownUiModel: MarkdownItem,
    modifier: Modifier,
) {
    MarkdownText(
        markdown = markdownUiModel.text,
        modifier = modifier,
        onUrlClicked = createUrlHandler(),
    )
}

@Composable
private fun createUrlHandler(): (String) -> Unit {
    val activity = LocalContext.current as? Activity
    // Keying remember on the activity keeps the same handler lambda across recompositions until
    // the activity changes.
    val urlHandler = remember(activity) {
        { url: String -> openUrl(activity, url) }
    }
    return urlHandler
}

private fun openUrl(activity: Activity?, url: String) {
    try {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        // No installed app handles this link; it is ignored.
    }
}
