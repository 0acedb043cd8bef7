/*
 * Runs a lambda in an AsyncTask's background step, returning null for the Void type, then calls
 * the optional onResult.
 */
package com.talviren.player.provider.persistent.utils

import android.os.AsyncTask

internal class SimpleBackgroundTask(
    private val task: () -> Unit,
    private val onResult: (() -> Unit)?
) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        task.invoke()
        return null
    }

    override fun onPostExecute(result: Void?) {
        onResult?.invoke()
    }
}
