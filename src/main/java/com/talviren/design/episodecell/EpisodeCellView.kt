/*
 * Shows one episode row in a list by copying fields from an EpisodeCellScreenDto into an inflated
 * layout. Each call to bind overwrites every field, so the view can be reused for a different
 * episode. Title color depends on the listened flag, and the play button and duration depend on
 * availability. The dto is also stored under a keyed tag, which SwipeToDeleteItemCallback reads
 * back with the same key and casts to find the swiped episode.
 */
package com.talviren.design.episodecell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talviren.design.R
import cb.EpisodeCellScreenDto
import rb.bindText
import rb.load
import za.EpisodeCellBinding

/**
 * This class can be used to display a view showing an episode in a list.
 */
internal class EpisodeCellView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * and the binding keeps references to them.
     */
    private val binding =
        EpisodeCellBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved once on first use and then cached; the null theme means the color resource is read
     * without theme attributes.
     */
    private val titleTextColorStandard by lazy {
        ResourcesCompat.getColor(
            resources,
            R.color.text_grey_900,
            null,
        )
    }

    private val titleTextColorListened by lazy {
        ResourcesCompat.getColor(
            resources,
            R.color.text_grey_600,
            null,
        )
    }

    /**
     * Defaults to full width and content height; a parent that adds this view with its own params
     * replaces these.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * bind the EpisodeCell using the screen dto
     */
    fun bind(dto: EpisodeCellScreenDto) {
        // The keyed tag and the plain tag below are separate slots, so setting the plain tag to
        // Unit leaves this dto in place for the swipe callback.
        setTag(R.id.tag_swipe_to_delete_item_episode_cell, dto)
        tag = Unit
        Glide.with(this)
            .load(dto.imageUrl)
            .load(this, dto.placeholderRes, dto.fallbackRes)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.episodeCellImageview)

        // ViewGroup passes the activated state down to its children, so any of them can react to
        // it.
        binding.episodeCellContainer.setActivated(dto.isActivated)
        binding.episodeCellTitleTextview.text = dto.title
        // The appearance can carry its own text color, so the listened or standard color must be
        // set after it or the appearance would win.
        TextViewCompat.setTextAppearance(binding.episodeCellTitleTextview, dto.titleAppearance)
        binding.episodeCellTitleTextview.setTextColor(
            if (dto.isListened) {
                titleTextColorListened
            } else {
                titleTextColorStandard
            },
        )
        binding.episodeCellPodcastTextview.text = dto.podcastTitle
        binding.episodeCellDateTextview.text = dto.date
        binding.episodeCellDurationTextview.bindText(dto.duration)
        binding.episodeCellDownloadButton.setDownloadData(dto.downloadData)

        // An unavailable episode gets a play button at 40% opacity, and its duration is GONE, so
        // it takes no space in the row.
        if (dto.isAvailable) {
            binding.episodeCellPlayButton.alpha = 1f
            binding.episodeCellDurationTextview.visibility = View.VISIBLE
        } else {
            binding.episodeCellPlayButton.alpha = 0.4f
            binding.episodeCellDurationTextview.visibility = View.GONE
        }

        binding.episodeCellPlayButton.setProgressCircleScreenDto(dto.progressCircleScreenDto)
        // Listeners are replaced on every bind, so a reused view never runs an earlier episode's
        // action; a null action turns the click into a no-op.
        setOnClickListener { dto.clickAction?.execute() }
        binding.episodeCellMoreButton.setOnClickListener { dto.moreAction?.execute() }
    }
}
