package app.theme.space

import androidx.compose.ui.unit.Dp

/**
 * Static defaults for every token. The layout and snack bar values here ignore breakpoint, layout
 * type and player state; MaterialTheme.rfSpace fills those in.
 */
data class RfSpacing(
    val layoutSpacings: RfLayoutSpacings = RfLayoutSpacings(
        contentHorizontal = SpacingSize.MEDIUM_2.value,
        contentBottom = SpacingSize.MEDIUM_2.value,
        section = SpacingSize.MEDIUM_2.value,
    ),
    val snackBarBottom: Dp = SpacingSize.SMALL_4.value,
    val small1: Dp = SpacingSize.SMALL_1.value,
    val small2: Dp = SpacingSize.SMALL_2.value,
    val small3: Dp = SpacingSize.SMALL_3.value,
    val small4: Dp = SpacingSize.SMALL_4.value,
    val medium1: Dp = SpacingSize.MEDIUM_1.value,
    val medium2: Dp = SpacingSize.MEDIUM_2.value,
    val medium3: Dp = SpacingSize.MEDIUM_3.value,
    val large1: Dp = SpacingSize.LARGE_1.value,
    val large2: Dp = SpacingSize.LARGE_2.value,
    val large3: Dp = SpacingSize.LARGE_3.value,
    val large4: Dp = SpacingSize.LARGE_4.value,
)

/**
 * The spacing size as a Dp; SpacingSize holds it as the raw dp float.
 */
val SpacingSize.value: Dp
    get() = Dp(size)
