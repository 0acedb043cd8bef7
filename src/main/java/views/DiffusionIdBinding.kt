/*
 * Stores the id as the view's tag, replacing any earlier tag.
 */
package views

import android.view.View

/** The view carries, as its tag, the id of the diffusion it shows. */
fun View.bindDiffusionId(diffusionId: String) {
    tag = diffusionId
}
