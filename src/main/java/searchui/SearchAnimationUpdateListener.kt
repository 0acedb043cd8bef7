/*
 * Rewrites the card's margins and height from the animator's value on every frame.
 */
package searchui

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.cardview.widget.CardView

/**
 * Moves the search toolbar's card between its floating form (at 0: [topMargin] and
 * [marginHorizontal] around it, [minHeight] high) and its collapsed form (at 1: no margins,
 * [maxHeight] high), following the animated value.
 */
class SearchAnimationUpdateListener(
    private val cardView: CardView,
    private val topMargin: Int,
    private val marginHorizontal: Int,
    private val minHeight: Int,
    private val maxHeight: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must emit Float values, such as one made by ValueAnimator.ofFloat, or this
        // cast throws.
        val fraction = animation.animatedValue as Float
        val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
        // Margins shrink linearly and are truncated: topMargin 25 at fraction 0.5 gives 12.
        layoutParams.topMargin = (topMargin * (1 - fraction)).toInt()
        layoutParams.marginStart = (marginHorizontal * (1 - fraction)).toInt()
        layoutParams.marginEnd = (marginHorizontal * (1 - fraction)).toInt()
        layoutParams.height = (minHeight + (maxHeight - minHeight) * fraction).toInt()
        // Assigning the params back is what requests a new layout; editing the object alone is not
        // applied.
        cardView.layoutParams = layoutParams
    }
}
