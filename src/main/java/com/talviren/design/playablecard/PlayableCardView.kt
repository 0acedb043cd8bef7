/*
 * Renders a PlayableCardScreenDto into an inflated card layout. bind is the only public entry. It
 * hands the dto to private binders that load images with Glide, show or hide optional views and
 * wire listeners, then sets the texts and the accessibility description. Taps are forwarded to
 * action objects carried by the dto, so the view keeps no state beyond its binding. The Local
 * subtype adds a locale button, and the Live subtype adds a badge and a background image.
 */
package com.talviren.design.playablecard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import card.PlayableCardScreenDto
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talviren.design.R
import databinding.PlayableCardViewBinding
import extensions.setTextOrGone
import extensions.visibleIf
import listeners.setListener

/**
 * A view displaying a playable card.
 */
class PlayableCardView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this card as parent, so the layout's views become its children.
     */
    private val binding: PlayableCardViewBinding = PlayableCardViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun onCardClick(dto: PlayableCardScreenDto, view: View) {
        dto.content.clickAction.perform()
    }

    private fun bindStationIcon(dto: PlayableCardScreenDto) {
        binding.playableCardStationIconCardView.setCardBackgroundColor(dto.content.color)

        // Without an icon URL the icon card is made gone, so a reused view does not keep an
        // earlier icon showing.
        dto.content.stationIconUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding.playableCardStationIcon)

            binding.playableCardStationIconCardView.isVisible = true
        } ?: run {
            binding.playableCardStationIconCardView.isGone = true
        }
    }

    private fun bindFab(dto: PlayableCardScreenDto) {
        binding.playableCardPlayerFab.apply {
            setProgressCircleScreenDto(dto.content.progressCircle)
            setBackgroundColorWithoutProgress(dto.content.color)
            setBackgroundColorWithProgress(dto.content.color)

            setListener {
                onTap { dto.content.playAction.perform() }
                // A long press performs longPressAction only when progressCircle is non-null;
                // otherwise it does nothing.
                onLongPress { _, _ -> dto.content.progressCircle?.run { dto.content.longPressAction.perform() } }
            }
        }
    }

    private fun bindScheduleButton(dto: PlayableCardScreenDto) {
        val scheduleButtonDto = dto.content.scheduleButton
        // With no scheduleButton a null label is passed, but the listener is still set; a click
        // then finds no action and does nothing.
        binding.playableCardScheduleGridButton.setTextOrGone(scheduleButtonDto?.label)
        binding.playableCardScheduleGridButton.setOnClickListener { onScheduleButtonClick(dto, it) }
    }

    private fun onScheduleButtonClick(dto: PlayableCardScreenDto, view: View) {
        val scheduleButtonDto = dto.content.scheduleButton
        scheduleButtonDto?.action?.perform()
    }

    private fun bindLocaleButton(dto: PlayableCardScreenDto) {
        // The listener captures this Local dto, which is what lets the cast in onLocaleButtonClick
        // succeed.
        if (dto is PlayableCardScreenDto.Local) {
            binding.playableCardLocaleButton.setText(dto.localeLabel)
            binding.playableCardLocaleButton.setOnClickListener { onLocaleButtonClick(dto, it) }
        }

        binding
            .playableCardLocaleButton
            .visibleIf { dto is PlayableCardScreenDto.Local }
    }

    private fun onLocaleButtonClick(dto: PlayableCardScreenDto, view: View) {
        (dto as PlayableCardScreenDto.Local).localeAction.perform()
    }

    /**
     * RequestBuilder.apply changes the builder it is called on, so its return value is ignored and
     * the lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun loadImage(url: String, circular: Boolean) {
        val requestBuilder = Glide.with(this).load(url)

        if (circular) {
            val option = RequestOptions.bitmapTransform(hl.b_2())
            requestBuilder.apply(option)
        }

        requestBuilder
            .error(R.drawable.fallback_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.playableCardImage)
    }

    private fun loadImageWithFallback(url: String) {
        Glide.with(this).load(url)
            .error(R.drawable.fallback_default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.playableCardBackgroundImage)
    }

    private fun bindProgressBar(dto: PlayableCardScreenDto) {
        dto.content.progress?.let {
            binding.playableCardProgressbar.isVisible = true
            binding.playableCardProgressbar.updateProgress(it)
        } ?: run {
            binding.playableCardProgressbar.isGone = true
        }
    }

    /**
     * Each step both shows and hides its views, so rebinding a recycled card with a different dto
     * needs no reset.
     */
    fun bind(dto: PlayableCardScreenDto) {
        loadImage(dto.content.imageUrl, dto.content.circularImage)
        bindStationIcon(dto)
        bindFab(dto)
        bindProgressBar(dto)
        bindLocaleButton(dto)
        bindScheduleButton(dto)

        // Only Live dtos get the badge and a second load of the same imageUrl into the background
        // view; other subtypes hide both views without loading.
        binding.playableCardLiveBadge.visibleIf { dto is PlayableCardScreenDto.Live }

        if (dto is PlayableCardScreenDto.Live) {
            loadImageWithFallback(dto.content.imageUrl)
        }

        binding.playableCardBackgroundImage.visibleIf { dto is PlayableCardScreenDto.Live }

        binding.playableCardTitle.text = dto.content.title
        binding.playableCardTitle.maxLines = dto.maxLines

        binding.playableCardSubLabelTextview.setTextOrGone(dto.content.subLabel)
        binding.playableCardStamp.setTextOrGone(dto.content.stamp)

        with(binding) {
            // The description sits on the root, while clicks are taken by the separate click area,
            // which performs the dto's clickAction.
            playableCardRoot.contentDescription = dto.content.contentDescription
            playableCardClickArea.setOnClickListener { onCardClick(dto, it) }
        }
    }
}
