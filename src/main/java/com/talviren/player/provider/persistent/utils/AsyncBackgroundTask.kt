/*
 * Wraps a value-returning lambda in an AsyncTask, passing its result to the optional onResult
 * callback afterwards.
 */
package com.talviren.player.provider.persistent.utils

import android.os.AsyncTask

internal class AsyncBackgroundTask<T>(
    private val task: () -> T,
    private val onResult: ((T) -> Unit)?
) : AsyncTask<Void, Void, T>() {

    override fun onPostExecute(result: T) {
        onResult?.invoke(result)
    }

    override fun doInBackground(vararg params: Void): T = task.invoke()
}
