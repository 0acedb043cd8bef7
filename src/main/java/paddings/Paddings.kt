package paddings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp

/** The start padding in the current layout direction. */
@Composable
fun PaddingValues.startPadding(): Dp = calculateStartPadding(LocalLayoutDirection.current)
