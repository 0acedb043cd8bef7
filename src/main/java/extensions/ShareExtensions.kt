/*
 * Builds a plain-text ACTION_SEND intent for a url and opens it through a chooser.
 */
package extensions

import android.app.Activity
import android.content.Intent

/** Opens the system share sheet with [url], under [title]; nothing happens without a url. */
fun shareUrl(activity: Activity, url: String?, title: String) {
    // Null and empty urls both return before any intent is built.
    if (url.isNullOrEmpty()) return
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, url)
    activity.startActivity(Intent.createChooser(intent, title))
}
