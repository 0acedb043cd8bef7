// Stand-in for the Didomi SDK's configuration file loader (io.didomi.sdk.remote.RemoteFilesHelper):
// the console's remote files can't be had, so it reads the copy the app ships in its assets.
package io.didomi.sdk.remote

import android.content.Context
import java.io.IOException

class RemoteFilesHelper(
    private val context: Context,
    private val connectivityHelper: ConnectivityHelper,
    private val httpRequestHelper: HttpRequestHelper
) {
    /** The asset's text, or null when the app ships no such file. */
    fun readLocalFile(fileName: String): String? = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
