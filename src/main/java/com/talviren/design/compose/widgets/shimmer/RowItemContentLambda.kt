/*
 * Composable function object shaped as a lazy list's indexed item content: the list sets how many
 * placeholders are valid, and each call draws one ShimmerSquareCard without using the item scope.
 */
package com.talviren.design.compose.widgets.shimmer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Draws one placeholder card of a shimmer row.
 */
class RowItemContentLambda(
    private val list: List<Unit>,
) : @Composable (LazyItemScope, @ParameterName("index") Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reading the element makes an index outside the list throw, as in the column lambdas.
        list[index]

        ShimmerSquareCard()
    }
}
