/*
 * Binds nullable resource ids to text and image views, hiding the view for null and showing it
 * otherwise.
 */
package extensions

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

/** Shows the string [textRes] in this view, or hides the view when it is null. */
fun TextView.bindTextRes(@StringRes textRes: Int?) {
    // Visibility is set on every call, so a recycled view that was shown before is hidden again
    // for null.
    isVisible = textRes != null
    textRes?.let { setText(it) }
}

/** Shows the drawable [drawableRes] in this view, or hides the view when it is null. */
fun ImageView.bindImageRes(@DrawableRes drawableRes: Int?) {
    isVisible = drawableRes != null
    drawableRes?.let { setImageResource(it) }
}
