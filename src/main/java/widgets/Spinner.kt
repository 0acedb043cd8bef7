/*
 * An indeterminate circular indicator with default size and colours; it takes no modifier.
 */
package widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * The loading indicator shown while an image or content is on its way.
 */
@Composable
fun Spinner() {
    CircularProgressIndicator()
}
