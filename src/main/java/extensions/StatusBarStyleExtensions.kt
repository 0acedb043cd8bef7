/*
 * Sets the host window's status bar colour and icon contrast from a two-value style; fragments
 * without an activity are skipped.
 */
package extensions

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.talviren.radio.talviren.android.R

/** How a screen's status bar looks: see-through over a header image, or opaque over content. */
enum class StatusBarStyle {
    Transparent,
    Opaque,
}

/**
 * Gives the host window's status bar [style]: transparent with light icons over an image, or the
 * background colour with dark icons.
 */
fun Fragment.applyStatusBarStyle(style: StatusBarStyle) {
    // A detached fragment returns here, before requireContext could throw.
    val window = activity?.window ?: return
    val isTransparent = style == StatusBarStyle.Transparent
    @Suppress("DEPRECATION")
    window.statusBarColor = if (isTransparent) {
        android.graphics.Color.TRANSPARENT
    } else {
        ContextCompat.getColor(requireContext(), R.color.background_white)
    }
    // A light status bar means dark icons, so it is switched on only for the opaque white bar.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isTransparent
}
