package theme

import androidx.compose.material3.MaterialTheme

/**
 * The app's theme entry point: the theme values (rfColors, appColors, playerSpacing...) are
 * extensions of MaterialTheme.
 */
typealias AppTheme = MaterialTheme
