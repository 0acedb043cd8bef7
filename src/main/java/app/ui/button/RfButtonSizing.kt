/*
 * Groups four button sizes, each defaulting to defaultButtonSize, and exposes named aliases that
 * map onto them; xxl has no alias.
 */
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
) {
	/**
	 * Five of the seven aliases resolve to m, so changing m changes all of them.
	 */
	val defaultSize: ButtonSize get() = m
	val customContentSize: ButtonSize get() = m
	val standard: ButtonSize get() = l
	val regular: ButtonSize get() = m
	val medium: ButtonSize get() = m
	val small: ButtonSize get() = s
	val dialog: ButtonSize get() = m
}
