/*
 * Renders each lazy-list item at an index as a non-story shimmer placeholder, ignoring the list's
 * Unit elements.
 */
package com.talviren.design.compose.widgets.shimmer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlin.Unit

class ColumnItemContentLambda(
    private val list: List<Unit>,
) : @Composable (LazyItemScope, @ParameterName("index") Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The element read here is discarded; an index past the list's end throws.
        list[index]

        ShimmerContent(story = false)
    }
}
