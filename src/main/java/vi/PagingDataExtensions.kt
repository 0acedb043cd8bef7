package vi

import androidx.paging.PagingData
import androidx.paging.map

/** Maps every item of the page. */
fun <T : Any, R : Any> PagingData<T>.mapItems(transform: suspend (T) -> R): PagingData<R> = map(transform)
