package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import view.theme.breakpoint.DimensionProvider

/** Width a carousel row scrolls in: the window's width. */
@Composable
fun carouselViewportWidth(): Dp = DimensionProvider.windowWidth()
