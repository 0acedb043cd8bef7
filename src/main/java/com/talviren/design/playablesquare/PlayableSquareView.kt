/*
 * Renders a PlayableSquareItem into an inflated square layout. bind loads an image sized from the
 * item's aspect ratio and width, sets the title and subtitle, configures the play button and
 * progress bar, then sets the accessibility description and a click listener on the whole view.
 * The binders read only from the item and write to the shared binding, so the view can be rebound,
 * and the progress bar is shown or hidden on every bind. Play-button clicks and state changes, as
 * well as taps on the view, are forwarded to the item's actions.
 */
package com.talviren.design.playablesquare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import databinding.PlayableSquareViewBinding
import extensions.withAspectRatio
import playable.PlayableSquareItem
import com.talviren.design.atoms.progressbutton.setListener

/**
 * Displays a playable card as a square.
 */
class PlayableSquareView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding =
        PlayableSquareViewBinding
            .inflate(LayoutInflater.from(context), this, true)

    init {
        // Wraps its width and fills the parent's height, the reverse of LiveCardView's params.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

    fun bind(dto: PlayableSquareItem) {
        bindImage(dto)
        bindText(dto)
        bindFab(dto)
        bindProgressBar(dto)

        // The description and the listener are set on this view itself rather than on a child, so
        // a tap anywhere outside a child with its own handler, such as the play button, runs
        // clickAction.
        contentDescription = dto.contentDescription
        setOnClickListener { view -> onViewClick(dto, view) }
    }

    private fun bindImage(dto: PlayableSquareItem) {
        Glide
            .with(this)
            .load(dto.imageUrl)
            .withAspectRatio(this, dto.aspectRatio, dto.widthInPixel)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.playableSquareImageview)
    }

    private fun bindText(dto: PlayableSquareItem) {
        binding.playableSquareTitleTextview.text = dto.title
        binding.playableSquareSubtitleTextview.text = dto.subtitle
    }

    private fun bindFab(dto: PlayableSquareItem) {
        /** Setup progress circle, its descriptor and its colors. */
        binding.playableSquarePlayerFab.setProgressCircleScreenDto(dto.progressCircleScreenDto)
        // Both colors get the same value, so the button background stays the same with or without
        // progress.
        binding.playableSquarePlayerFab.setBackgroundColorWithoutProgress(dto.backgroundColor)
        binding.playableSquarePlayerFab.setBackgroundColorWithProgress(dto.backgroundColor)

        /** Setup listener to be triggered on user actions on the progress button. */
        binding.playableSquarePlayerFab.setListener {
            onClick { dto.playClickAction.execute() }
            // State changes are forwarded only when the item carries a progress circle descriptor.
            onStateChanged { _, _ ->
                if (dto.progressCircleScreenDto != null) {
                    dto.playStateChangedAction.execute()
                }
            }
        }
    }

    private fun bindProgressBar(dto: PlayableSquareItem) {
        // The values are set before the bar is made visible; a null progress hides it with GONE
        // and leaves its earlier values untouched.
        if (dto.progress != null) {
            binding.playableSquareProgressbar.setValues(dto.progress)
            binding.playableSquareProgressbar.visibility = View.VISIBLE
        } else {
            binding.playableSquareProgressbar.visibility = View.GONE
        }
    }

    private fun onViewClick(dto: PlayableSquareItem, view: View) {
        dto.clickAction.execute()
    }
}
