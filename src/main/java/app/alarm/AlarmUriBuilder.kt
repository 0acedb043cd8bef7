/*
 * Appends the alarm id as an id query parameter to the configured deeplink.
 */
package app.alarm

import android.net.Uri
import androidx.core.net.toUri

class AlarmUriBuilder(
    private val config: AlarmDataConfiguration,
) {
    fun buildUri(id: String): Uri =
        config.deeplink.toUri()
            .buildUpon()
            .appendQueryParameter("id", id)
            .build()
}
