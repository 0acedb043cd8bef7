package com.talviren.domain.utils.extension

import androidx.paging.PagingData
import androidx.paging.map
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Returns a [PagingData] containing the result of applying the given suspending [transform] to each
 * element, as it is loaded.
 */
fun <T : Any, R : Any> PagingData<T>.mapWithContext(
    context: CoroutineContext,
    transform: suspend (item: T) -> R?
): PagingData<R> = this.map {
    // The switch to context happens separately for every item as each page loads.
    withContext(context) {
        transform(it)
    } as R
}
