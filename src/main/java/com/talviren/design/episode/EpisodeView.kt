/*
 * Binds an EpisodeDto onto an inflated episode layout through bind, which calls four private
 * helpers for the image, texts, FAB and progress, then sets the root's accessibility text and
 * click listener. The FAB and the progress bar are optional and are shown or hidden depending on
 * whether the DTO carries their data. Clicks on the card and on the FAB both go back to callbacks
 * on the DTO.
 */
package com.talviren.design.episode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import databinding.EpisodeViewBinding
import episodes.EpisodeDto
import com.talviren.design.atoms.progressbutton.setListener
import utils.hide
import utils.show
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * [EpisodeView] is a view used to display information from an episode with:
 *  - an image,
 *  - a title,
 *  - a subtitle,
 *  - a duration,
 *  - an optional FAB,
 *  - an optional progress bar.
 */
class EpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = EpisodeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The view wraps its content horizontally and fills the parent's height.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * The FAB is shown only when the DTO carries progress-circle data; both a click and a state
     * change call the same onFabClick callback.
     */
    private fun bindFab(dto: EpisodeDto) {
        binding.episodeFab.apply {
            if (dto.progressCircleScreenDto != null) {
                if (this != null) {
                    setProgressCircleScreenDto(dto.progressCircleScreenDto)
                    setListener {
                        onClick { dto.onFabClick() }
                        onStateChanged { _, _ -> dto.onFabClick() }
                    }
                }

                show()
            } else {
                hide()
            }
        }
    }

    /**
     * The placeholder shows until the image loads, and a cross-fade then replaces it.
     */
    private fun bindImage(dto: EpisodeDto) {
        Glide.with(this)
            .load(dto.imageUrl)
            .placeholder(dto.placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.episodeImage)
    }

    private fun bindProgress(dto: EpisodeDto) {
        if (dto.progress != null) {
            // The progress bar appears only when the DTO carries a progress value and is GONE
            // otherwise, so it takes no space.
            binding.episodeProgressbar.setValues(dto.progress)
            binding.episodeProgressbar.visibility = View.VISIBLE
        } else {
            binding.episodeProgressbar.visibility = View.GONE
        }
    }

    private fun bindTexts(dto: EpisodeDto) {
        binding.episodeTitle.text = dto.title
        // The title's text appearance comes from the DTO, so each bind can restyle it.
        TextViewCompat.setTextAppearance(binding.episodeTitle, dto.titleStyle)
        binding.episodeSubtitle.text = dto.subtitle
        binding.episodeDuration.text = dto.duration
    }

    /**
     * Every call rebinds all parts, so the same view can be reused for another episode.
     */
    fun bind(dto: EpisodeDto) {
        bindImage(dto)
        bindTexts(dto)
        bindFab(dto)
        bindProgress(dto)
        contentDescription = dto.contentDescription
        setOnClickListener { dto.onItemClick() }
    }
}
