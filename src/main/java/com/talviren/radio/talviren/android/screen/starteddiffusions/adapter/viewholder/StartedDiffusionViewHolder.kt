/*
 * Renders one started diffusion as a RecyclerView row and passes its clicks to the fragment's
 * DiffusionItemActions. The constructor is private, so create is the only way to build a holder.
 * bind writes the item's text, colors, progress and image onto the row, stores the item as a tag
 * on the row and installs fresh click listeners. The swipe callback reads that tag and takes
 * foregroundLayout as the view to swipe.
 */
package com.talviren.radio.talviren.android.screen.starteddiffusions.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.starteddiffusions.StartedDiffusionsFragment
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

import com.talviren.radio.talviren.android.databinding.StartedDiffusionItemBinding

import com.talviren.design.utils.bindText
import extensions.withFallback

import androidx.core.content.res.ResourcesCompat as ColorResolver

import views.bindDiffusionId

class StartedDiffusionViewHolder private constructor(
    private val binding: StartedDiffusionItemBinding,
    val onActionClickListener: StartedDiffusionsFragment.DiffusionItemActions,
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            onActionClickListener: StartedDiffusionsFragment.DiffusionItemActions,
        ): StartedDiffusionViewHolder {
            // Inflated with the parent for its layout params but not attached, since RecyclerView
            // adds the row itself.
            val binding =
                StartedDiffusionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StartedDiffusionViewHolder(binding, onActionClickListener)
        }
    }

    /**
     * Resolved on first use in bind, then reused for every item this holder shows; the null theme
     * reads the color without theme attributes.
     */
    private val standardTextColor by lazy {
        ColorResolver.getColor(binding.root.resources, R.color.text_grey_900, null)
    }

    private val listenedTextColor by lazy {
        ColorResolver.getColor(binding.root.resources, R.color.text_grey_600, null)
    }

    /**
     * The [ConstraintLayout] which will be swiped horizontally.
     */
    val foregroundLayout: ConstraintLayout = binding.startedDiffusionForegroundLayout

    fun bind(dto: StartedDiffusionListItem.Diffusion) {
        // The swipe callback gets the item back through this tag, reading it from the foreground
        // layout's parent, which is this root.
        binding.root.setTag(R.id.tag_started_diffusion_dto, dto)
        binding.root.bindDiffusionId(dto.diffusionId)
        binding.root.isActivated = dto.isActivated

        binding.startedDiffusionPlayWrapper.bindDiffusionId(dto.diffusionId)

        // Set on every bind because a recycled holder would otherwise keep the previous item's
        // title color.
        binding.startedDiffusionTitleTextview.setTextColor(if (dto.isListened) listenedTextColor else standardTextColor)

        binding.startedDiffusionTitleTextview.bindText(dto.diffusionTitle)
        TextViewCompat.setTextAppearance(binding.startedDiffusionTitleTextview, dto.titleTextAppearance)
        binding.startedDiffusionShowTitleTextview.bindText(dto.showTitle)
        binding.startedDiffusionDateTextview.bindText(dto.diffusionDate)
        binding.startedDiffusionInfoTextview.text = dto.duration
        // Both values are milliseconds, so the bar fills in proportion: an item of 3,600,000 ms at
        // position 900,000 ms shows one quarter.
        binding.startedDiffusionProgressView.max = dto.durationInMillis.toInt()
        binding.startedDiffusionProgressView.progress = dto.progressPositionInMillis.toInt()
        // The play button shows the row's playing state.
        binding.startedDiffusionProgressButton.isActivated = dto.isActivated
        // Images
        Glide.with(itemView).load(dto.showArtUri)
            .withFallback(itemView, dto.showArtFallbackUrl, R.drawable.img_fallback_show_all)
            .into(binding.startedDiffusionShowImageview)

        // Listeners are replaced on each bind so the lambdas capture the item now shown, not one
        // from an earlier binding of this recycled holder.
        binding.root.setOnClickListener { onItemClick(dto, it) }
        binding.startedDiffusionPlayWrapper.setOnClickListener { onPlayClick(dto, it) }
    }

    private fun onItemClick(dto: StartedDiffusionListItem.Diffusion, view: View) {
        onActionClickListener.openDiffusion(dto)
    }

    private fun onPlayClick(dto: StartedDiffusionListItem.Diffusion, view: View) {
        onActionClickListener.deleteDiffusion(dto)
    }
}
