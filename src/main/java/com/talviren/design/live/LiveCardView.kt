/*
 * Renders one LiveCardItem into an inflated card layout. bind passes the item through a series of
 * private binders for the main image, background, play button, progress bar, locale button and
 * schedule button, then sets the badge, backdrop, labels, stamp and card click. Every binder reads
 * from the same item and writes to the shared binding, so bind can be called again to reuse the
 * view for another item, and most elements get their visibility set whether or not the item
 * provides them. Images load through Glide with a crossfade, and clicks and play-button events are
 * forwarded to the item's actions.
 */
package com.talviren.design.live

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talviren.design.R
import databinding.LiveCardViewBinding
import extensions.beVisibleIf
import extensions.isVisible
import livecard.LiveCardItem
import com.talviren.design.atoms.progressbutton.setListener

/**
 * Displays a playable card for a live item.
 */
class LiveCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout as soon as it is constructed.
     */
    private val binding = LiveCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fills the parent's width and takes the height of the inflated content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * The view binds every live item. In addition:
     * 1. A [LiveCardItem.LiveWithImageItem] also displays a backdrop image.
     * 2. A [LiveCardItem.LocaleItem] also displays a locale button.
     *
     * For every item, these elements are bound:
     * 1. A DynamicProgressCircleButton
     * 2. A label and an optional sub label
     * 3. An optional stamp
     * 4. An optional schedule button
     */
    fun bind(dto: LiveCardItem) {
        // The main image loads for every item type; a LiveWithImageItem also reuses the same URL
        // for the backdrop further down.
        loadImage(dto.content.imageUrl, dto.content.transformImage)
        bindBackground(dto)
        bindFab(dto)
        bindProgressBar(dto)
        bindLocaleButton(dto)
        bindScheduleButton(dto)

        // The badge and the backdrop are both shown only for LiveWithImageItem, so the two appear
        // and disappear together.
        binding.liveBadge.isVisible { dto is LiveCardItem.LiveWithImageItem }

        if (dto is LiveCardItem.LiveWithImageItem) {
            loadBackdrop(dto.content.imageUrl)
        }
        binding.liveBackdropImageview.isVisible { dto is LiveCardItem.LiveWithImageItem }

        binding.liveLabelTextview.text = dto.content.label
        binding.liveLabelTextview.maxLines = dto.labelMaxLines

        binding.liveSubLabelTextview.beVisibleIf(dto.content.subLabel)
        binding.liveItemStamp.beVisibleIf(dto.content.stamp)

        // A null description leaves whatever value an earlier bind set in place.
        if (dto.content.contentDescription != null) {
            binding.liveDescriptionView.contentDescription = dto.content.contentDescription
        }

        // The lambda captures this dto, so each bind replaces the listener and a click runs the
        // action of the most recently bound item.
        binding.liveContainer.setOnClickListener { view -> onCardClick(dto, view) }
    }

    private fun onCardClick(dto: LiveCardItem, view: View) {
        dto.content.clickAction.execute()
    }

    private fun bindScheduleButton(dto: LiveCardItem) {
        binding.liveScheduleGridButton.beVisibleIf(dto.content.scheduleButton?.label)
        // The listener is attached even when the button is hidden; the null-safe calls in
        // onScheduleClick make a missing scheduleButton a no-op.
        binding.liveScheduleGridButton.setOnClickListener { view -> onScheduleClick(dto, view) }
    }

    private fun onScheduleClick(dto: LiveCardItem, view: View) {
        dto.content.scheduleButton?.clickAction?.execute()
    }

    private fun bindLocaleButton(dto: LiveCardItem) {
        if (dto is LiveCardItem.LocaleItem) {
            binding.liveLocaleButton.text = dto.localeLabel
            binding.liveLocaleButton.setOnClickListener { view -> onLocaleClick(dto, view) }
        }
        // For other item types the button is only hidden; the text and listener from an earlier
        // LocaleItem stay set on it.
        binding.liveLocaleButton.isVisible { dto is LiveCardItem.LocaleItem }
    }

    /**
     * The cast holds because this handler is attached only inside the LocaleItem branch of
     * bindLocaleButton.
     */
    private fun onLocaleClick(dto: LiveCardItem, view: View) {
        (dto as LiveCardItem.LocaleItem).localeClickAction.execute()
    }

    @SuppressLint("CheckResult")
    private fun loadImage(
        url: String?,
        transform: Boolean,
    ) {
        // the request options are only applied when the item asks for a transformed image
        val requestBuilder = Glide.with(this)
            .load(url)
        if (transform) {
            requestBuilder.apply(RequestOptions.bitmapTransform(hl.b_2()))
        }
        requestBuilder
            .h(R.drawable.fallback_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.liveImageview)
    }

    /**
     * Loads the same URL as the main image into the backdrop view, with the same fallback but no
     * transformation.
     */
    private fun loadBackdrop(imageUrl: String?) {
        Glide.with(this)
            .load(imageUrl)
            .h(R.drawable.fallback_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.liveBackdropImageview)
    }

    private fun bindFab(dto: LiveCardItem) {
        /** Setup progress circle, its descriptor and its colors. */
        binding.livePlayerFab.setProgressCircleScreenDto(dto.content.progressCircleScreenDto)
        // Both colors get the same value, so the button background does not change between the
        // progress and no-progress states.
        binding.livePlayerFab.setBackgroundColorWithoutProgress(dto.content.backgroundColor)
        binding.livePlayerFab.setBackgroundColorWithProgress(dto.content.backgroundColor)

        /** Setup listener to be triggered on user actions on the progress button. */
        binding.livePlayerFab.setListener {
            onClick { dto.content.playClickAction.execute() }
            // State changes are forwarded only when the item supplies a progress circle
            // descriptor; without one the event is ignored.
            onStateChanged { _, _ ->
                if (dto.content.progressCircleScreenDto != null) {
                    dto.content.playStateChangedAction.execute()
                }
            }
        }
    }

    private fun bindBackground(dto: LiveCardItem) {
        binding.liveCard.setCardBackgroundColor(dto.content.backgroundColor)
        // Without a background image URL the image view is hidden, so only the card's background
        // color set above shows.
        if (dto.content.backgroundImageUrl != null) {
            Glide.with(this)
                .load(dto.content.backgroundImageUrl)
                .into(binding.liveBackgroundImageview)
            binding.liveBackgroundImageview.visibility = View.VISIBLE
        } else {
            binding.liveBackgroundImageview.visibility = View.GONE
        }
    }

    private fun bindProgressBar(dto: LiveCardItem) {
        // The bar is shown and given its values only when progress is non-null; otherwise it is
        // removed from layout with GONE.
        if (dto.content.progress != null) {
            binding.liveProgressbar.visibility = View.VISIBLE
            dto.content.progress?.let { binding.liveProgressbar.setValues(it) }
        } else {
            binding.liveProgressbar.visibility = View.GONE
        }
    }
}
