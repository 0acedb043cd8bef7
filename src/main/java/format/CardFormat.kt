package format

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * A template card's format: its width/height ratio (a string resource such as "1:1", the
 * ConstraintLayout dimension ratio) and the fixed height used when ratios are off.
 */
data class CardFormat(
    @StringRes val ratioRes: Int,
    @DimenRes val heightRes: Int,
)
