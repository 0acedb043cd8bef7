package app.ui.model

import androidx.compose.runtime.Immutable

/**
 * A read-only list that Compose treats as stable, so UI models holding one skip recomposition
 * when they are equal.
 */
@Immutable
data class ActionList<T>(val items: List<T>) : List<T> by items
