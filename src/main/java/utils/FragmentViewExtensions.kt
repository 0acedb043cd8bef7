/*
 * Inline, so the block can return from the calling function and no lambda is allocated.
 */
package utils

import androidx.fragment.app.Fragment

/** Runs [block] only while the fragment has a view, so view bindings read in it are valid. */
inline fun Fragment.whenViewAvailable(block: () -> Unit) {
    if (view != null) block()
}
