package app.ui.button

import com.talviren.design.compose.theming.button.defaultButtonSize

/**
 * Button sizes for the xxl, l, m and s variants.
 */
data class RfButtonSizing(
	val xxl: ButtonSize = defaultButtonSize,
	val l: ButtonSize = defaultButtonSize,
	val m: ButtonSize = defaultButtonSize,
	val s: ButtonSize = defaultButtonSize,
)
