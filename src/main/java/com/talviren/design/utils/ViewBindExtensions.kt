/*
 * Ties a view's visibility to whether it has something to show, so callers bind the data and the
 * visibility in one call.
 */
package com.talviren.design.utils

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

/** Shows [text] in this view, or hides the view when there is none. */
fun TextView.bindText(text: CharSequence?) {
    this.text = text
    // An empty string hides the view just as null does.
    isVisible = !text.isNullOrEmpty()
}

/** Shows this view and runs [bind] with [value] when it is present; hides the view otherwise. */
inline fun <V : View, T : Any> V.showWhenNonNull(value: T?, bind: V.(T) -> Unit) {
    isVisible = value != null
    // bind runs only after the view has been shown, and never for null.
    value?.let { bind(it) }
}

/** Shows [text] in this view, or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) = bindText(text)

/** Shows [text] in this view and reads it out as its description; hides the view when there is none. */
fun TextView.bindTextContent(text: CharSequence?) {
    bindText(text)
    // Null text also clears any earlier description.
    contentDescription = text
}

/** Shows this view when [visible] answers true, else hides it. */
inline fun View.bindVisibility(visible: () -> Boolean) {
    isVisible = visible()
}
