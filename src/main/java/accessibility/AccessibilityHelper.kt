/*
 * Marks the given list as important for accessibility; attach keeps no state, so one helper can
 * serve many lists.
 */
package accessibility

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Makes a horizontal slider's list count for accessibility services, so its cards are read. */
class AccessibilityHelper {
    fun attach(recyclerView: RecyclerView) {
        recyclerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
}
