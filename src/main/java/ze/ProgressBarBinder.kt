/*
 * The predicate is read once per call, so later changes need another bind.
 */
package ze

import android.view.View
import androidx.core.view.isVisible

/** Shows [view] when [isShown] holds, else removes it from the layout. */
object ProgressBarBinder {
    fun bind(view: View, isShown: () -> Boolean) {
        view.isVisible = isShown()
    }
}
