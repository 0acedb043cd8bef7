package com.talviren.design.molecules.sharpcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.talviren.design.R
import com.talviren.design.databinding.SharpCardBinding
import com.talviren.design.utils.bindText
import com.talviren.design.utils.dp
import com.talviren.design.utils.showWhenNonNull

/**
 * Class view displaying a SharpCard molecule component.
 * It is composed of an image, an overline, a description, a stamp,
 * a badge image and a progress call to action.
 */
class SharpCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(
    context,
    attrs,
    R.attr.sharpCard,
) {

    private val binding = SharpCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        elevation = dp(6f)
    }

    /**
     * Binds this view with the data contained in the [sharpCardProperty] object.
     *
     * @param sharpCardProperty A [SharpCardData] object
     */
    fun bind(sharpCardProperty: SharpCardData) {
        // Set again on each bind so the card always runs the current item's action.
        setOnClickListener {
            sharpCardProperty.clickAction.perform()
        }
        contentDescription = sharpCardProperty.contentDescription
        with(binding) {
            overline.text = sharpCardProperty.overline
            cardItemDescriptionTextview.bindText(sharpCardProperty.description)
            // Loading into the same ImageView cancels its earlier request, so a rebound card shows
            // the new image rather than a late old one.
            Glide.with(this@SharpCardView)
                .load(sharpCardProperty.imageUrl)
                .into(image)

            cardItemStamp.type = sharpCardProperty.type
            cardItemStamp.bindText(sharpCardProperty.stampText)
            // Badge
            appLabelBadge.showWhenNonNull(sharpCardProperty.appLabelLockedBadgeImageUrl) { badgeImageUrl ->
                Glide.with(this)
                    .load(badgeImageUrl)
                    .into(appLabelBadgeImage)
            }
            // Progress call to action
            nextUpProgressCallToAction.showWhenNonNull(sharpCardProperty.progressCircleProperty) { progressCircleProperty ->
                nextUpProgressCallToAction.progressCircleProperty = progressCircleProperty
                // With a null progressClickAction a tap here does nothing; the button takes the
                // click, so it never reaches the card's clickAction.
                nextUpProgressCallToAction.setOnClickListener {
                    sharpCardProperty.progressClickAction?.perform()
                }
            }
        }
    }
}
