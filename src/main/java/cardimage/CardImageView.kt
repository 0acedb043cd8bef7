/*
 * A MaterialCardView that holds one ImageView filling the card and cropping the picture to cover
 * it. bind loads the URL through Glide with the shared image options, then sets the accessibility
 * text and the click from the same property. Calling bind again replaces the earlier load,
 * description and listener.
 */
package cardimage

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import image.ImageOptions

/** An image-only card: the image fills the card; a click runs the property's action. */
class CardImageView(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs) {

    /**
     * Created with the view, so bind always has a target.
     */
    private val image = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bind(property: CardImageProperty) {
        Glide.with(this)
            .load(property.imageUrl)
            .apply(ImageOptions.defaults())
            .into(image)
        contentDescription = property.contentDescription
        setOnClickListener { property.clickAction.perform() }
    }
}
