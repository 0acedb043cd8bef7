package share

import android.content.Intent

/** An empty plain-text share intent; the caller adds the subject and text. */
fun createShareIntent(): Intent = Intent(Intent.ACTION_SEND).setType("text/plain")
