/*
 * Holds the back-arrow button content as one RowScope lambda, and the auto-mirrored icon flips
 * direction in right-to-left layouts.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object AlarmScreenSingletons {
    /**
     * The icon carries its own accessibility label.
     */
    val backButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Retour")
    }

    /**
     * Returns the stored lambda, never a new one.
     */
    val backButton get() = backButtonLambda
}
