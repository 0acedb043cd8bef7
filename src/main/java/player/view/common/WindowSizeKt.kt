package player.view.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Width of the window the player is drawn in. */
@Composable
fun windowWidth(): Dp = LocalConfiguration.current.screenWidthDp.dp

/** Height of the window the player is drawn in. */
@Composable
fun windowHeight(): Dp = LocalConfiguration.current.screenHeightDp.dp
