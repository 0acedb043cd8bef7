/*
 * Describes one button through its labeled action, style, content and layout options.
 */
package button

import androidx.compose.runtime.Immutable
import app.builder.ButtonSize
import app.builder.ButtonWidth
import app.ui.model.ButtonStyle
import app.ui.model.Labeled

/**
 * Defaults give wrap width, size M, enabled and not active, so callers set only what differs.
 */
@Immutable
data class ButtonUiModel(
    val action: Labeled,
    val style: ButtonStyle,
    val content: ButtonContent,
    val width: ButtonWidth = ButtonWidth.WRAP,
    val size: ButtonSize = ButtonSize.M,
    val isEnabled: Boolean = true,
    val isActive: Boolean = false,
)
