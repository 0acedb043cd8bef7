/*
 * Acts only when the shared elements start, recolouring the card and hiding the toolbar on close;
 * it overrides no end hook and calls no screen callback.
 */
package sharedelement

import android.view.View
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat

/**
 * The search toolbar's exit transition: as the shared elements leave, the card takes
 * [endColorResId] and, when the transition closes the search, the toolbar's content is hidden.
 */
class SharedElementExitCallback(
    private val cardView: CardView,
    private val toolbarLayout: View,
    @ColorRes private val endColorResId: Int,
    private val isTransitionClosing: Boolean,
) : SharedElementCallback() {

    override fun onSharedElementStart(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        sharedElementSnapshots: MutableList<View>?,
    ) {
        // A zero id skips recolouring, since ContextCompat.getColor cannot resolve id 0.
        if (endColorResId != 0) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, endColorResId))
        }
        // A transition that does not close leaves the toolbar's visibility as it was.
        if (isTransitionClosing) {
            toolbarLayout.visibility = View.INVISIBLE
        }
    }
}
