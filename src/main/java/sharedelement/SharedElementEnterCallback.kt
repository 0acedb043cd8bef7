/*
 * Hooks the search toolbar's shared element start and end. Start recolours the card, end sets the
 * toolbar visibility and arrow state, and each then reports to the screen's callbacks.
 */
package sharedelement

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import transitions.SearchScreenCallbacks

/**
 * The search toolbar's enter transition: the card starts in [startColorResId] and the screen is
 * told when the shared elements start and end moving; [isArrowSelected] is the arrow's state once
 * the card is in place.
 */
class SharedElementEnterCallback(
    private val callbacks: SearchScreenCallbacks,
    private val cardView: CardView,
    private val toolbarLayout: View,
    private val arrowImageView: ImageView,
    @ColorRes private val startColorResId: Int,
    private val isTransitionClosing: Boolean,
    private val isArrowSelected: Boolean = true,
) : SharedElementCallback() {

    override fun onSharedElementStart(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        sharedElementSnapshots: MutableList<View>?,
    ) {
        // A zero colour means the card keeps its own background.
        if (startColorResId != 0) {
            // The colour resolves against the card's context, so a themed colour resource follows
            // that context's theme.
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, startColorResId))
        }
        // With the screens.SearchScreenCallbacks defaults, this call does nothing, while the end
        // call shows the content and then focuses the field.
        callbacks.onExitTransitionStart()
    }

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        sharedElementSnapshots: MutableList<View>?,
    ) {
        // Closing makes the toolbar invisible, not gone, so it keeps its space in the layout.
        toolbarLayout.visibility = if (isTransitionClosing) View.INVISIBLE else View.VISIBLE
        arrowImageView.isSelected = isArrowSelected
        callbacks.onEnterTransitionEnd()
    }
}
