/*
 * Maps each PagingData item with a suspend transform that runs inside the given coroutine context.
 */
package com.talviren.utils.extension

import androidx.paging.PagingData
import androidx.paging.map
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

fun <T : Any, R: Any> PagingData<T>.mapWithContext(
    context: CoroutineContext,
    transform: suspend (T) -> R
): PagingData<R> {
    // withContext wraps each item on its own, so the context switch happens once per element.
    return map { item -> withContext(context) { transform(item) } }
}
