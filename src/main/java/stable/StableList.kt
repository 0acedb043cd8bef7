package stable

import androidx.compose.runtime.Immutable

/** A list Compose treats as stable, so composables taking it can skip. */
@Immutable
class StableList<T>(private val items: List<T>) : List<T> by items
