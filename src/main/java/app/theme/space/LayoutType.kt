package app.theme.space

import androidx.compose.runtime.compositionLocalOf

/** How the current screen is presented; spacing around content follows it. */
enum class LayoutType { DEFAULT, MODAL, MODAL_FULL, EDITION }

/** Layout type of the enclosing screen; modal layouts provide their own. */
val LocalLayoutType = compositionLocalOf { LayoutType.DEFAULT }
