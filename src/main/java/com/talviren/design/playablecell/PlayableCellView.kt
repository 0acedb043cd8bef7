/*
 * Renders a PlayableCellScreenDto into a list cell and keeps the dto on the view so
 * PlayableCellSwipeToDeleteItemCallback can read it back on swipe. Each call to bind rewrites the
 * artwork, texts, title color, availability dimming, download state and progress state. It then
 * wires the primary action to the whole cell and the secondary action to the more button.
 */
package com.talviren.design.playablecell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import cell.PlayableCellScreenDto
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talviren.design.R
import databinding.PlayableCellViewBinding
import extensions.applyPlaceholder
import extensions.setTextOrGone
import androidx.core.content.res.ResourcesCompat

/**
 * A view displaying a playable cell.
 */
class PlayableCellView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: PlayableCellViewBinding = PlayableCellViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved once on first use; the grey 600 color applies when dto.isListened is true.
     */
    private val titleTextColorStandard by lazy { ResourcesCompat.getColor(resources, R.color.text_grey_900, null) }
    private val titleTextColorListened by lazy { ResourcesCompat.getColor(resources, R.color.text_grey_600, null) }

    init {
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.color.app_talviren_secondary)
    }

    private fun onPrimaryActionClick(dto: PlayableCellScreenDto, view: View) {
        dto.primaryAction?.perform()
    }

    private fun onSecondaryActionClick(dto: PlayableCellScreenDto, view: View) {
        dto.secondaryAction?.perform()
    }

    fun bind(dto: PlayableCellScreenDto) {
        // The swipe callback reads this keyed tag and casts it to PlayableCellScreenDto; the
        // keyless tag set next is separate from it.
        setTag(R.id.tag_swipe_to_delete_item_playable_cell, dto)
        tag = Unit

        // Placeholder shape and size come from the dto and are applied to the art view before the
        // cross-fade.
        val request = Glide.with(this).load(dto.imageUrl)
        request.applyPlaceholder(
            binding.playableCellArtImageview,
            dto.placeHolderShapeId,
            dto.placeHolderSize,
        )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.playableCellArtImageview)

        binding.playableCellItem.isActivated = dto.isActivated
        binding.playableCellTitle.text = dto.title
        // Applied before setTextColor so that a color in the appearance style cannot override the
        // chosen one.
        TextViewCompat.setTextAppearance(binding.playableCellTitle, dto.titleTextAppearance)
        binding.playableCellTitle.setTextColor(if (dto.isListened) titleTextColorListened else titleTextColorStandard)

        binding.playableCellSubtitle.text = dto.subtitle
        binding.playableCellContent.text = dto.content

        binding.playableCellDurationTextview.setTextOrGone(dto.duration)
        binding.playableCellDownloadButton.setDownloadData(dto.downloadData)

        // Runs after setTextOrGone, so availability decides the duration's final visibility; both
        // branches set alpha so a recycled cell never keeps 0.4.
        if (!dto.isAvailable) {
            binding.playableCellPlayButton.alpha = 0.4f
            binding.playableCellDurationTextview.isGone = true
        } else {
            binding.playableCellPlayButton.alpha = 1.0f
            binding.playableCellDurationTextview.isVisible = true
        }

        binding.playableCellPlayButton.setProgressCircleScreenDto(dto.progressCircle)

        // A null primaryAction or secondaryAction makes its click do nothing.
        setOnClickListener { onPrimaryActionClick(dto, it) }
        binding.playableCellMoreButton.setOnClickListener { onSecondaryActionClick(dto, it) }
    }
}
