/*
 * Holds one button variant's measurements and style, deriving alias values and the total height
 * from them.
 */
package app.ui.button

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.talviren.design.compose.theming.button.ButtonType

data class ButtonSize(
	val contentPadding: Dp,
	val iconHeight: Dp,
	val iconToTextPadding: Dp,
	val textStyle: TextStyle,
	val type: ButtonType
) {
	val horizontalPadding: Dp get() = iconToTextPadding
	val iconSize: Dp get() = iconHeight
	/**
	 * Padding applies above and below the icon, so a 24dp icon with 8dp padding gives 40dp.
	 */
	val height: Dp get() = iconHeight + contentPadding * 2
}
