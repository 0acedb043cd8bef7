/*
 * Builds the system share-sheet intent for a NavigationShare.
 */
package com.talviren.radio.talviren.android.utils

import android.content.Intent
import com.talviren.radio.talviren.android.screen.concept.presentation.navigation.NavigationShare

object ShareUtils {

    /**
     * A chooser titled with the share's title, for a plain-text share of its text and subject.
     */
    fun createShareIntent(navigation: NavigationShare): Intent {
        // ACTION_SEND with a text/plain type lets any app that accepts plain text receive the
        // subject and the text.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, navigation.subject)
            putExtra(Intent.EXTRA_TEXT, navigation.text)
        }
        // Wrapping the intent in a chooser makes the system ask every time instead of reusing a
        // default app.
        return Intent.createChooser(sendIntent, navigation.title)
    }
}
