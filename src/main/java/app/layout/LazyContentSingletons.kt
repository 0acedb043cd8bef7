/*
 * Holds a shared lazy-list item body that draws an empty spacer one section spacing tall.
 */
package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.space.rfSpace

/**
 * Keeping the lambda in an object means every caller gets the same instance.
 */
internal object LazyContentSingletons {
    // Lazy list item holding a spacer of section height
    val defaultItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(MaterialTheme.rfSpace.layoutSpacings.section)
        )
    }
}
