/*
 * Helpers that bind images and optional values to views. One sets an image view's width-to-height
 * ratio before a Glide request loads into it. The other shows or hides a view depending on whether
 * a value is present.
 */
package viewextensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestBuilder
import com.talviren.design.utils.showWhenNonNull as bindWhenNonNull

/**
 * Gives [imageView] the image's width/height ratio when both are known (inside a ConstraintLayout),
 * so the card keeps the image's shape while it loads.
 */
fun RequestBuilder<Drawable>.loadImageWithAspectRatio(
    imageView: ImageView,
    imageWidth: Int?,
    imageHeight: Int?,
): RequestBuilder<Drawable> {
    // If the parent is not a ConstraintLayout, the safe cast gives null and the ratio is left
    // alone.
    val layoutParams = imageView.layoutParams as? ConstraintLayout.LayoutParams
    if (imageWidth != null && imageHeight != null && layoutParams != null) {
        // A 1600 by 900 image gives "1600:900", in the width:height form ConstraintLayout reads.
        layoutParams.dimensionRatio = "$imageWidth:$imageHeight"
        // Assigning the params again makes the view request a new layout that uses the ratio.
        imageView.layoutParams = layoutParams
    }
    // Returns the same request, so this call can sit in the middle of a Glide chain.
    return this
}

/** Shows [view] bound to [value] when there is one, else hides it. */
inline fun <V : View, T : Any> showWhenNonNull(view: V, value: T?, bind: V.(T) -> Unit) = view.bindWhenNonNull(value, bind)
