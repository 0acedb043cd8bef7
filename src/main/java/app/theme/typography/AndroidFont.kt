package app.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Resolves a font resource by name, so a renamed resource file is not caught at compile time.
 */
@Composable
internal fun font(
    name: String,
    res: String,
    weight: FontWeight,
    style: FontStyle
): Font {
  val context = LocalContext.current
  // The font resource is looked up by its name at runtime.
  val id = context.resources.getIdentifier(res, "font", context.packageName)
  // getIdentifier returns 0 when no resource has that name, and that 0 is passed on to Font as is.
  return Font(id, weight, style)
}
