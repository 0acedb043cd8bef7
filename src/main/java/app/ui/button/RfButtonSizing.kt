package app.ui.button

/**
 * Button sizes for the xxl, l, m and s variants.
 */
internal data class RfButtonSizing internal constructor(
	val xxl: ButtonSize = defaultButtonSize(),
	val l: ButtonSize = defaultButtonSize(),
	val m: ButtonSize = defaultButtonSize(),
	val s: ButtonSize = defaultButtonSize(),
)
