/*
 * Guards fragment work that may run after the fragment is gone.
 */
package pp

import androidx.fragment.app.Fragment

/** Runs [block] only while the fragment is added and has its view (a posted call may come later). */
fun Fragment.runWhenReady(block: () -> Unit) {
    if (isAdded && view != null) block()
}
