package app.progress

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * By default the shape has rounded corners of 8 dp.
 */
data class ImageUiModel(
    val url: String,
    val contentDescription: String?,
    val shape: Shape = RoundedCornerShape(8.dp),
    val enabled: Boolean = true
)
