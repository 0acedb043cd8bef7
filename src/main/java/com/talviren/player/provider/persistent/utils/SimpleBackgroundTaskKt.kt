/*
 * Extension helpers on Any that start the two AsyncTask wrappers on an executor; the receiver
 * itself is never read. A call that omits the executor creates a new cached thread pool each time.
 */
@file:JvmName("SimpleBackgroundTaskKt")

package com.talviren.player.provider.persistent.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal fun Any.doInBackground(
    executor: Executor = Executors.newCachedThreadPool(),
    task: () -> Unit
) {
    // Forwards with no callback.
    doInBackground(executor, task, null)
}

internal fun Any.doInBackground(
    executor: Executor = Executors.newCachedThreadPool(),
    task: () -> Unit,
    onResult: (() -> Unit)? = null
) {
    SimpleBackgroundTask(task, onResult).executeOnExecutor(executor)
}

internal fun <T> Any.doInBackgroundWithResult(
    executor: Executor = Executors.newCachedThreadPool(),
    task: () -> T,
    onResult: ((T) -> Unit)? = null
) {
    AsyncBackgroundTask(task, onResult).executeOnExecutor(executor)
}
