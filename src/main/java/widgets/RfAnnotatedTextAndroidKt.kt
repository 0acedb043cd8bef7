package widgets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.model.AnnotatedTextUiModel

@Composable
fun RfAnnotatedText(uiModel: AnnotatedTextUiModel, modifier: Modifier = Modifier) {
    // Links open through the hosting activity's VIEW intent.
    RfAnnotatedText(uiModel, modifier, createUrlHandler())
}

// Opens clicked links through the hosting activity; does nothing outside an activity
@Composable
private fun createUrlHandler(): (String) -> Unit {
    // Null when the composition's context is not an Activity, so clicks are silently dropped.
    val activity = LocalContext.current as? Activity
    return { url: String ->
        if (activity != null) {
            try {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link; it is ignored.
            }
        }
    }
}
