/*
 * Sets the corner radius once per animation, when it starts, from the card's tag.
 */
package searchui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.cardview.widget.CardView

/**
 * Squares the search toolbar's card while it collapses and rounds it to [cornerRadius] while it
 * expands; the scroll listener tags the card true when it starts collapsing it.
 */
class SearchAnimatorListener(
    private val cardView: CardView,
    private val cornerRadius: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Any tag other than Boolean true, null included, gives the rounded radius.
        cardView.radius = if (cardView.tag == true) 0f else cornerRadius.toFloat()
    }
}
