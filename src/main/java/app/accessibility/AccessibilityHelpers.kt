/*
 * Reports a screen reader as active only when accessibility and touch exploration are both on, and
 * forwards each touch-exploration change to a callback while in composition.
 */
package app.accessibility

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
public fun isScreenReaderEnabled(): Boolean {
    val context = LocalContext.current
    val am = ContextCompat.getSystemService(context, AccessibilityManager::class.java)
        ?: return false
    return am.isEnabled && am.isTouchExplorationEnabled
}

@Composable
public fun listenForScreenReaderStateChanges(onStateChanged: (Boolean) -> Unit): Unit {
    val context = LocalContext.current
    val am = ContextCompat.getSystemService(context, AccessibilityManager::class.java) ?: return
    // Keyed on the callback, so a new lambda swaps the listener; leaving composition removes it,
    // and only the touch-exploration flag reaches the callback.
    DisposableEffect(onStateChanged) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener {
            onStateChanged.invoke(it)
        }
        am.addTouchExplorationStateChangeListener(listener)
        onDispose {
            am.removeTouchExplorationStateChangeListener(listener)
        }
    }
}
