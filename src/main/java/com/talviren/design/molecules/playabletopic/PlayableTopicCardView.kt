/*
 * Renders a playable topic card from one PlayablePortraitProperty: bind hands it to helpers that
 * load the image, set the texts, set up the progress-circle button and show or hide the progress
 * bar, then sets the description and the card click. The two PlayableCardView2 overrides only edit
 * the image's ConstraintLayout parameters, so they can be called before or after bind.
 */
package com.talviren.design.molecules.playabletopic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.talviren.design.R
import com.talviren.design.databinding.PlayableTopicCardBinding
import com.talviren.design.molecules.aspectratio.PlayableCardView2
import com.talviren.design.atoms.progressbutton.setListener
import com.talviren.design.utils.dp
import com.talviren.design.utils.showWhenNonNull

class PlayableTopicCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(
    context,
    attrs,
    R.attr.clickableCard,
), PlayableCardView2 {

    /**
     * Inflated with this card as parent, so the layout's views sit inside the card and are reached
     * only through binding.
     */
    private val binding = PlayableTopicCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        elevation = dp(2f)
    }

    private fun bindFab(property: PlayablePortraitProperty) {
        binding.playablePortraitPlayerFab.showWhenNonNull(property.progressCircleProperty) { progressCircleProperty ->
            binding.playablePortraitPlayerFab.progressCircleProperty = progressCircleProperty
            // A tap and any state change of the button both run the same metadataClickAction; the
            // state arguments are ignored.
            binding.playablePortraitPlayerFab.setListener {
                onClick { property.metadataClickAction.perform() }
                onStateChanged { _, _ -> property.metadataClickAction.perform() }
            }
        }
    }

    private fun bindImage(property: PlayablePortraitProperty) {
        // Glide ties the request to this view's lifecycle, and override decodes at bitmapSize
        // instead of the image view's measured size.
        Glide.with(this)
            .load(property.imageUrl)
            .override(property.bitmapSize)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.playablePortraitImageview)
    }

    private fun bindProgress(property: PlayablePortraitProperty) {
        // The let block ends in an assignment and yields Unit, so the elvis branch runs only when
        // progress is null and hides the bar; a progress of 40 sets the bar to 40 and shows it.
        property.progress?.let {
            binding.playablePortraitProgressbar.progress = it
            binding.playablePortraitProgressbar.isVisible = true
        } ?: binding.playablePortraitProgressbar.run { isVisible = false }
    }

    private fun bindText(property: PlayablePortraitProperty) {
        binding.subtitle.text = property.overtitle
        TextViewCompat.setCompoundDrawableTintList(binding.subtitle, property.subtitleBgColor)
        binding.title.text = property.title
        binding.cta.text = property.ctaWording
    }

    fun bind(playablePortraitProperty: PlayablePortraitProperty) {
        bindImage(playablePortraitProperty)
        bindText(playablePortraitProperty)
        bindFab(playablePortraitProperty)
        bindProgress(playablePortraitProperty)
        contentDescription = playablePortraitProperty.contentDescription
        // Replaces any earlier listener, so a reused card that is bound again runs only the latest
        // clickAction.
        setOnClickListener {
            playablePortraitProperty.clickAction.perform()
        }
    }

    override fun setAspectRatio(aspectRatio: String?) {
        val newLayout = binding.playablePortraitImageview.layoutParams as ConstraintLayout.LayoutParams
        newLayout.dimensionRatio = aspectRatio
        // Reassigning layoutParams makes the view lay out again, which editing the object alone
        // does not; a null ratio clears any ratio set before.
        binding.playablePortraitImageview.layoutParams = newLayout
    }

    override fun setHardHeightSize(height: Int) {
        val params = binding.playablePortraitImageview.layoutParams as ConstraintLayout.LayoutParams
        // The height is in pixels and applies to the image, not to the card.
        params.height = height
        binding.playablePortraitImageview.layoutParams = params
    }
}
