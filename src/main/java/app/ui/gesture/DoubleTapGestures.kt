package app.ui.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

/**
 * Invokes [onDoubleTap] when the pointer that went down is lifted without
 * having moved further than the touch slop from its down position.
 */
suspend fun PointerInputScope.detectDoubleTap(
    pass: PointerEventPass = PointerEventPass.Initial,
    onDoubleTap: () -> Unit,
) {
    coroutineScope {
        awaitEachGesture {
            val firstChange = awaitFirstDown(pass = pass)
            val firstDownPosition = firstChange.position

            var event = awaitPointerEvent(pass = pass)
            // Only single-pointer events are followed; a second finger ends tracking for this
            // gesture.
            while (event.changes.size == 1) {
                val secondChange = event.changes[0]
                // Moving beyond touch slop from the first down position cancels, even before
                // release.
                if ((secondChange.position - firstDownPosition).getDistance() > viewConfiguration.touchSlop) {
                    break
                }
                if (secondChange.id == firstChange.id) {
                    // A release of the same pointer within slop fires the callback once.
                    if (!secondChange.pressed) {
                        onDoubleTap()
                    }
                }
                // Stops once the first pointer is no longer pressed, including after a release
                // that already fired.
                if (event.changes.none { it.id == firstChange.id && it.pressed }) {
                    break
                }
                // The first pointer is still down: keep following it
                event = awaitPointerEvent(pass = pass)
            }
        }
    }
}
